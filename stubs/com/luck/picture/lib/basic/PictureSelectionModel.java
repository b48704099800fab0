// Stand-in for PictureSelector: the settings of one pick, and its start. The gallery screen is not rebuilt:
// the pick goes to the system's picker (see PictureSelectorSystemActivity).
package com.luck.picture.lib.basic;

import android.content.Intent;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public final class PictureSelectionModel {
    public final PictureSelector selector;
    public final int chooseMode;
    public boolean withSelectVideoImage;
    public CompressFileEngine compressEngine;
    public int language;
    public int selectionMode;
    public boolean displayCamera;
    public ImageEngine imageEngine;
    public OnResultCallbackListener<LocalMedia> resultListener;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel isWithSelectVideoImage(boolean withSelectVideoImage) {
        this.withSelectVideoImage = withSelectVideoImage;
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressFileEngine compressEngine) {
        this.compressEngine = compressEngine;
        return this;
    }

    public PictureSelectionModel setLanguage(int language) {
        this.language = language;
        return this;
    }

    public PictureSelectionModel setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        this.displayCamera = displayCamera;
        return this;
    }

    public PictureSelectionModel setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /**
     * Starts the pick from the caller's activity; the listener hears of one picked image, or of
     * the cancel.
     */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        // Only the compress engine and the listener are read after this; chooseMode,
        // selectionMode, language, displayCamera, withSelectVideoImage and the image engine are
        // kept but never applied, whereas PictureSelector applies them to its own gallery screen.
        resultListener = listener;
        PictureSelectorSystemActivity.selection = this;
        selector.context.startActivity(new Intent(selector.context, PictureSelectorSystemActivity.class));
    }
}
