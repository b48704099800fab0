// Stand-in for PictureSelector: tests on a file path or URL.
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {
    private static final String[] IMAGE_EXTENSIONS = {
            ".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".heic", ".heif"};

    private PictureMimeType() {
    }

    /** Whether the path ends with an image file extension. */
    public static boolean isUrlHasImage(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the path is an http or https URL. */
    public static boolean isHasHttp(String path) {
        return path.toLowerCase(Locale.ROOT).startsWith("http");
    }

    /** Whether the path ends with .gif. */
    public static boolean isUrlHasGif(String path) {
        return path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
