// Stand-in for Apache Commons IO: Path helpers.
package org.apache.commons.io.file;

import java.nio.file.OpenOption;
import java.nio.file.Path;

public class PathUtils {
    /** An empty array of open options. */
    public static final OpenOption[] a = new OpenOption[0];

    /** The path's file name as text, null for a path without one (a root). */
    public static String d(Path path) {
        Path fileName = path.getFileName();
        return fileName == null ? null : fileName.toString();
    }
}
