// Stand-in for Chromium base (Cronet): app bundle helpers.
package org.chromium.base;

public class BundleUtils {
    /** Whether the app runs as a bundle, as last reported. */
    public static Boolean isBundle;

    public static void a(Boolean value) {
        isBundle = value;
    }
}
