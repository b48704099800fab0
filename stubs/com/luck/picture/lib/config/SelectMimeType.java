// Stand-in for PictureSelector: the kinds of media a pick can be limited to.
package com.luck.picture.lib.config;

public final class SelectMimeType {
    private SelectMimeType() {
    }

    /** Images only. */
    public static int ofImage() {
        return 1;
    }
}
