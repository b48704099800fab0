// Stand-in for kotlinx-serialization-core: the kind of a serial descriptor (common base of the kinds).
package kotlinx.serialization.descriptors;

public abstract class SerialKind {
}
