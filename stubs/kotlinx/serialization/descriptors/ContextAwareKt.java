// Stand-in for kotlinx-serialization-core (ContextAware.kt): a descriptor bound to the class it serves.
package kotlinx.serialization.descriptors;

import kotlin.reflect.KClass;

public final class ContextAwareKt {
    private ContextAwareKt() {
    }

    /** withContext: the descriptor together with its context class. */
    public static SerialDescriptor b(SerialDescriptor original, KClass<?> context) {
        return new ContextDescriptor(original, context);
    }

    public static final class ContextDescriptor implements SerialDescriptor {
        public final SerialDescriptor original;
        public final KClass<?> context;

        public ContextDescriptor(SerialDescriptor original, KClass<?> context) {
            this.original = original;
            this.context = context;
        }

        @Override
        public String getSerialName() {
            // Original name unchanged here; the library appends the class's simple name in angle
            // brackets.
            return original.getSerialName();
        }
    }
}
