// Stand-in for kotlinx-serialization-core: the description of a serializable type.
package kotlinx.serialization.descriptors;

public interface SerialDescriptor {
    String getSerialName();
}
