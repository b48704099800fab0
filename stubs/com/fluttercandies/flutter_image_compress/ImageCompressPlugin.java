// Stand-in for flutter_image_compress' ImageCompressPlugin: the plug-in's show-log switch.
package com.fluttercandies.flutter_image_compress;

public final class ImageCompressPlugin {
    /** Whether the plug-in logs and prints stack traces. */
    public static boolean c;
}
