// Stand-in for kotlinx-serialization-core: the serializer of subclasses of a base class.
package kotlinx.serialization;

import kotlin.reflect.KClass;

public final class PolymorphicSerializer<T> implements KSerializer<T> {
    /** The base class. */
    public KClass<T> a;
}
