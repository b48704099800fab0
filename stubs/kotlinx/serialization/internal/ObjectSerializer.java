// Stand-in for kotlinx-serialization-core: the serializer of a Kotlin object.
package kotlinx.serialization.internal;

import kotlinx.serialization.KSerializer;

public final class ObjectSerializer<T> implements KSerializer<T> {
}
