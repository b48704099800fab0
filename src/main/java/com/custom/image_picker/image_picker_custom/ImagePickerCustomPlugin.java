/*
 * Handles the Flutter channel "image_picker_custom", whose only supported call, pickImage, opens
 * PictureSelector's single-image gallery in the attached activity. The activity field is set and
 * cleared by the ActivityAware callbacks, so pickImage expects an activity to be attached. Before
 * the gallery opens, a pictures directory is chosen and written into PictureSelector's private
 * directory map by reflection. The chosen file is compressed by ImageFileCompressEngine, and its
 * path reaches Dart through SelectionResultListener and ResultCallBack.
 */
package com.custom.image_picker.image_picker_custom;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.utils.FileDirMap;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;

/** ImagePickerCustomPlugin */
public class ImagePickerCustomPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /**
     * Created in onAttachedToEngine; onDetachedFromEngine removes its handler.
     */
    public MethodChannel channel;

    /**
     * Kept when detaching for a configuration change and replaced on reattach; set to null only by
     * onDetachedFromActivity.
     */
    public Activity activity;


    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "image_picker_custom");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Any method other than pickImage falls through to notImplemented.
        if (call.method.equals("pickImage")) {
            String language = call.argument("language");

            Activity activity = this.activity;
            // The pending result is not answered here; it is answered later, when the gallery
            // reports a selection or a cancel.
            PictureSelectorUtil.CallBack callback = new ResultCallBack(result);

            // Tried in order: the external app-specific Pictures directory if storage is mounted,
            // then the external cache directory, then the internal files directory.
            String privatePicturesPath = null;

            // 检查外部存储是否可用且可写
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // 尝试获取外部存储的私有 Pictures 目录
                File externalPicturesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (externalPicturesDir != null) {
                    privatePicturesPath = externalPicturesDir.getPath();
                }
            }

            // 如果外部存储路径为空或者不可写，使用应用的私有目录作为备选路径
            if (privatePicturesPath == null || privatePicturesPath.isEmpty()) {
                File externalCacheDir = activity.getExternalCacheDir();
                // getExternalCacheDir can return null when shared storage is unavailable, so the
                // internal files directory is used instead.
                if (externalCacheDir == null) {
                    externalCacheDir = activity.getFilesDir(); // 内部存储
                }
                privatePicturesPath = externalCacheDir.getPath();
            }

            try {
                // dirMap is a private static field, so it is made accessible and read with a null
                // instance; entry 1 is overwritten with the directory chosen above.
                Field dirMapField = FileDirMap.class.getDeclaredField("dirMap");
                dirMapField.setAccessible(true); // 允许访问私有字段
                HashMap<Integer, String> dirMap = (HashMap<Integer, String>) dirMapField.get(null); // 静态字段
                dirMap.put(1, privatePicturesPath);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // If the field is missing or cannot be accessed, the error is printed and the
                // gallery still opens with PictureSelector's own directory.
                e.printStackTrace();
            }

            // PictureSelector language codes
            int languageType;
            // Maps the Dart language tag to PictureSelector's integer language code; any tag not
            // listed, such as "en", gets 2.
            switch (language) {
                case "zh_CN":
                    languageType = 0;
                    break;
                case "ar":
                    languageType = 10;
                    break;
                case "ko":
                    languageType = 3;
                    break;
                case "zh_TW":
                    languageType = 1;
                    break;
                default:
                    languageType = 2;
            }
            // Images only, selection mode 1, no camera tile, Glide for thumbnails; the listener
            // receives the original tag and its code only for logging.
            PictureSelector.create((Context) activity).openGallery(SelectMimeType.ofImage()).isWithSelectVideoImage(false).setCompressEngine(new PictureSelectorUtil.ImageFileCompressEngine()).setLanguage(languageType).setSelectionMode(1).isDisplayCamera(false).setImageEngine(GlideEngine.InstanceHolder.instance).forResult(new SelectionResultListener(language, languageType, callback));
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        // Kept in a field because pickImage needs a Context and an activity for PictureSelector.
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }
}
