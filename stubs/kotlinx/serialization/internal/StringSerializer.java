// Stand-in for kotlinx-serialization-core: the serializer of String; a is its instance.
package kotlinx.serialization.internal;

import kotlinx.serialization.KSerializer;

public final class StringSerializer implements KSerializer<String> {
    public static final StringSerializer a = new StringSerializer();

    private StringSerializer() {
    }
}
