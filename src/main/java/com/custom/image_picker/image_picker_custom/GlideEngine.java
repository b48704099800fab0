/*
 * The one shared GlideEngine lives in InstanceHolder. Class initialization creates it the first
 * time the holder is used, and the JVM does that once.
 */
package com.custom.image_picker.image_picker_custom;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picker's image engine, one shared instance.
 */
public class GlideEngine implements ImageEngine {

    public static class InstanceHolder {
        public static final GlideEngine instance = new GlideEngine();
    }
}
