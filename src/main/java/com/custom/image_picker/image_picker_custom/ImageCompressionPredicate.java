/*
 * Decides which paths Luban compresses: true for an image path without an http prefix, or for any
 * path not flagged as a GIF.
 */
package com.custom.image_picker.image_picker_custom;

import com.luck.picture.lib.config.PictureMimeType;

import top.zibin.luban.CompressionPredicate;

class ImageCompressionPredicate implements CompressionPredicate {
    @Override
    public boolean a(String path) {
        return PictureMimeType.isUrlHasImage(path)
                && !PictureMimeType.isHasHttp(path)
                || !PictureMimeType.isUrlHasGif(path);
    }
}
