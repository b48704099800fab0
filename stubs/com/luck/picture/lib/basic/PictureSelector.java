// Stand-in for PictureSelector: the entry point of a pick, made from the caller's activity.
package com.luck.picture.lib.basic;

import android.content.Context;

public final class PictureSelector {
    public final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    /** A pick from the gallery of the given media kind (SelectMimeType). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }
}
