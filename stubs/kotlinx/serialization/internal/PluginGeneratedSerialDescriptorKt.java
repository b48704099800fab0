// Stand-in for kotlinx-serialization-core (PluginGeneratedSerialDescriptor.kt): a descriptor's hash code.
package kotlinx.serialization.internal;

import java.util.Arrays;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PluginGeneratedSerialDescriptorKt {
    private PluginGeneratedSerialDescriptorKt() {
    }

    /** hashCodeImpl: from the serial name and the type parameters. */
    public static int a(SerialDescriptor descriptor, SerialDescriptor[] typeParameters) {
        // Library also mixes in element names and kinds.
        return 31 * descriptor.getSerialName().hashCode() + Arrays.hashCode(typeParameters);
    }
}
