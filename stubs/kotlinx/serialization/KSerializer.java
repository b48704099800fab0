// Stand-in for kotlinx-serialization-core: a serializer of T (a type here: nothing encodes).
package kotlinx.serialization;

public interface KSerializer<T> {
}
