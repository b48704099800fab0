// Stand-in for Apache Commons IO: the standard delete options.
package org.apache.commons.io.file;

public enum StandardDeleteOption implements DeleteOption {
    OVERRIDE_READ_ONLY;

    /** Whether the option is OVERRIDE_READ_ONLY. */
    public static boolean a(DeleteOption option) {
        return option == OVERRIDE_READ_ONLY;
    }
}
