// Stand-in for media3's DefaultExtractorsFactory (androidx.media3:media3-extractor): its extractor order and the supplier of extension extractors' constructors.
package androidx.media3.extractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class DefaultExtractorsFactory {
    /** The order in which extractor types are tried; the stand-in bundles none. */
    public static final int[] f = {};

    private DefaultExtractorsFactory() {
    }

    public static final class ExtensionLoader {
        private ExtensionLoader() {
        }

        /** Gives the constructor of an extension's extractor, null when it is not available. */
        public interface ConstructorSupplier {
            Constructor<?> b() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
                    InvocationTargetException;
        }
    }
}
