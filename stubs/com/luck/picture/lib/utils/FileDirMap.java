// Stand-in for PictureSelector: the directories the picker writes to, by kind (1: the images' sandbox directory).
package com.luck.picture.lib.utils;

import java.util.HashMap;

public final class FileDirMap {
    public static final HashMap<Integer, String> dirMap = new HashMap<>();

    private FileDirMap() {
    }
}
