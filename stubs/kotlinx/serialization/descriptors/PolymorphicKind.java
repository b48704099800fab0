// Stand-in for kotlinx-serialization-core: the polymorphic kinds.
package kotlinx.serialization.descriptors;

public final class PolymorphicKind extends SerialKind {
    public static final PolymorphicKind OPEN = new PolymorphicKind();

    private PolymorphicKind() {
    }
}
