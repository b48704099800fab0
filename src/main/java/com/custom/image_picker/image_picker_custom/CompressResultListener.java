/*
 * Forwards Luban compression callbacks to a PictureSelector key-value listener. a reports the
 * source path paired with the output file's absolute path, b reports the source paired with null,
 * and nothing is sent when the listener is null.
 */
package com.custom.image_picker.image_picker_custom;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;

import top.zibin.luban.OnNewCompressListener;

class CompressResultListener implements OnNewCompressListener {
    public final OnKeyValueResultCallbackListener listener;

    public CompressResultListener(OnKeyValueResultCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(File file, String sourcePath) {
        if (listener != null) {
            listener.onCallback(sourcePath, file.getAbsolutePath());
        }
    }

    @Override
    public void b(String source) {
        if (listener != null) {
            listener.onCallback(source, null);
        }
    }
}
