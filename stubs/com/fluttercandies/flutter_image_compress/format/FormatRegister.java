// Stand-in for flutter_image_compress' FormatRegister: the format handlers by format number.
package com.fluttercandies.flutter_image_compress.format;

import com.fluttercandies.flutter_image_compress.handle.FormatHandler;

import java.util.HashMap;

public final class FormatRegister {
    public static final HashMap<Integer, FormatHandler> a = new HashMap<>();
}
