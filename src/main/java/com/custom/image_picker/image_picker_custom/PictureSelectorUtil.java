/*
 * Holds the file-compression engine PictureSelector calls on the selected images, plus the marker
 * callback type used to pass the final path back to the channel.
 */
package com.custom.image_picker.image_picker_custom;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

import top.zibin.luban.Luban;

public class PictureSelectorUtil {

    /**
     * Has no methods; SelectionResultListener casts it to ResultCallBack to send the path.
     */
    public interface CallBack {

    }

    public static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // Builds one Luban job per call: results go to CompressResultListener, output names
            // come from RenameRule, and ImageCompressionPredicate filters the sources; launch
            // comes last so every option is set first.
            Luban.Builder builder = Luban.with(context);
            builder.ignoreBy(100);
            builder.setCompressListener(new CompressResultListener(call));
            builder.setRenameListener(new RenameRule());
            builder.filter(new ImageCompressionPredicate());
            builder.load(source);
            builder.launch();
        }
    }
}
