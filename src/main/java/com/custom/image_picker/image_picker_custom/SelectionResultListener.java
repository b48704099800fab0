/*
 * Receives PictureSelector's outcome and answers the Flutter call with a single local file path. A
 * cancel sends null, an empty selection sends "", and otherwise only the first item is checked,
 * through a chain of candidate paths.
 */
package com.custom.image_picker.image_picker_custom;

import android.text.TextUtils;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

class SelectionResultListener implements OnResultCallbackListener<LocalMedia> {
    /**
     * Must be a ResultCallBack, because both callbacks cast it to that type.
     */
    public final PictureSelectorUtil.CallBack callback;
    public final String language;
    public final int languageIndex;

    public SelectionResultListener(String language, int languageIndex, PictureSelectorUtil.CallBack callback) {
        this.language = language;
        this.languageIndex = languageIndex;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        // Cancel sends null, which Dart can tell apart from the "" sent when no usable path is
        // found.
        Log.d("PictureSelectorUtil", "onCancel: ");
        ((ResultCallBack) callback).sendResult(null);
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (!result.isEmpty()) {
            Log.d("PictureSelectorUtil", "onResult: " + language + " lan " + languageIndex + "\ngetAvailablePath " + result.get(0).getAvailablePath() + "\ngetRealPath " + result.get(0).getRealPath());
        }
        // An empty list sends "" and skips the path checks, which would fail on get(0).
        if (result.isEmpty()) {
            ((ResultCallBack) callback).sendResult("");
        } else {
            String path = result.get(0).getAvailablePath();
            if (TextUtils.isEmpty(path) || path.startsWith("content://") || !new File(path).exists()) {
                path = result.get(0).getSandboxPath();
                if (TextUtils.isEmpty(path) || path.startsWith("content://") || !new File(path).exists()) {
                    path = result.get(0).getRealPath();
                    if (TextUtils.isEmpty(path) || path.startsWith("content://") || !new File(path).exists()) {
                        // None of the three paths names an existing local file, so "" is sent.
                        path = "";
                    }
                }
            }
            ((ResultCallBack) callback).sendResult(path);

        }
    }
}
