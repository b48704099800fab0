// Stand-in for Chromium base (Cronet): feature flags.
package org.chromium.base;

import java.util.HashMap;

public class Flag {
    /** The flag map last handed over. */
    public static HashMap flags;

    public static void a(HashMap map) {
        flags = map;
    }
}
