// Stand-in for Cronet (net.impl): the loader of the native library. Its hidden task only counts its runs.
package org.chromium.net.impl;

public class CronetLibraryLoader {
    public static int aCalls;

    public static void a() {
        aCalls++;
    }
}
