// Stand-in for firebase_crashlytics' ElfBuildIdReader: the source of the ELF stream it reads a build id from.
package io.flutter.plugins.firebase.crashlytics;

import java.io.IOException;
import java.io.InputStream;

public final class ElfBuildIdReader {
    /** Opens the stream holding the ELF file. */
    public interface StreamSource {
        InputStream a() throws IOException;
    }
}
