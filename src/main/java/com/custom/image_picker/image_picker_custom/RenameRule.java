package com.custom.image_picker.image_picker_custom;

import com.luck.picture.lib.utils.DateUtils;

import top.zibin.luban.OnRenameListener;

class RenameRule implements OnRenameListener {
    @Override
    public String a(String filePath) {
        String fileName;
        int lastDotIndex = filePath.lastIndexOf(".");
        if (lastDotIndex != -1) {
            fileName = filePath.substring(lastDotIndex);
        } else {
            fileName = ".jpg";
        }
        return DateUtils.getCreateFileName("CMP_") + fileName;
    }
}
