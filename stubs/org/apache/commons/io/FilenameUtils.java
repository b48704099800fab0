// Stand-in for Apache Commons IO: file name helpers.
package org.apache.commons.io;

public class FilenameUtils {
    /** An empty array of names. */
    public static final String[] a = new String[0];

    /** Whether two file names are equal, with case as the IOCase says. */
    public static boolean b(String name1, String name2, IOCase ioCase) {
        if (name1 == null || name2 == null) {
            return name1 == name2;
        }
        // Null ioCase ignores case, unlike Commons IO (sensitive).
        return ioCase == IOCase.SENSITIVE ? name1.equals(name2) : name1.equalsIgnoreCase(name2);
    }
}
