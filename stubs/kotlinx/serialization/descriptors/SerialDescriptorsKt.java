// Stand-in for kotlinx-serialization-core (SerialDescriptors.kt): building a descriptor.
package kotlinx.serialization.descriptors;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SerialDescriptorsKt {
    private SerialDescriptorsKt() {
    }

    /** buildSerialDescriptor: lets builderAction name the elements, then makes the descriptor. */
    public static SerialDescriptor d(String serialName, SerialKind kind, SerialDescriptor[] typeParameters,
            Function1<? super ClassSerialDescriptorBuilder, Unit> builderAction) {
        // No checks here; the library rejects a blank name and the CLASS kind.
        ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder(serialName);
        builderAction.invoke(builder);
        return new SerialDescriptorImpl(serialName, kind, builder.b.size(), Arrays.asList(typeParameters), builder);
    }
}
