/*
 * Wraps the pending Flutter MethodChannel result so the selection listener can answer pickImage
 * with a path or null.
 */
package com.custom.image_picker.image_picker_custom;

import io.flutter.plugin.common.MethodChannel;

class ResultCallBack implements PictureSelectorUtil.CallBack {
    public final MethodChannel.Result result;

    public ResultCallBack(MethodChannel.Result result) {
        this.result = result;
    }

    public void sendResult(String path) {
        result.success(path);
    }
}
