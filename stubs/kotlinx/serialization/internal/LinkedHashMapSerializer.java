// Stand-in for kotlinx-serialization-core: the serializer of a LinkedHashMap, from its key and value serializers.
package kotlinx.serialization.internal;

import java.util.LinkedHashMap;

import kotlinx.serialization.KSerializer;

public final class LinkedHashMapSerializer<K, V> implements KSerializer<LinkedHashMap<K, V>> {
    public final KSerializer<K> keySerializer;
    public final KSerializer<V> valueSerializer;

    public LinkedHashMapSerializer(KSerializer<K> keySerializer, KSerializer<V> valueSerializer) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }
}
