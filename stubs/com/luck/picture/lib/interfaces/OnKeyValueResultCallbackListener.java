// Stand-in for PictureSelector: told of one result (e.g. a compressed file's path) under its source's key.
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
