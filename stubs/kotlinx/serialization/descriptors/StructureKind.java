// Stand-in for kotlinx-serialization-core: the structured kinds (class, object); a is each one's instance.
package kotlinx.serialization.descriptors;

public abstract class StructureKind extends SerialKind {
    public static final class CLASS extends StructureKind {
        public static final CLASS a = new CLASS();

        private CLASS() {
        }
    }

    public static final class OBJECT extends StructureKind {
        public static final OBJECT a = new OBJECT();

        private OBJECT() {
        }
    }
}
