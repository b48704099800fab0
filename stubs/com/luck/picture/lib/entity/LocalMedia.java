// Stand-in for PictureSelector: one picked medium and the paths it has (picked Uri, file, sandbox copy, compressed).
package com.luck.picture.lib.entity;

public class LocalMedia {
    /** The picked item as the system picker gave it (a content or file Uri). */
    public String path;
    /** The item's own file, when it was given as a file. */
    public String realPath;
    /** The copy in the picker's sandbox directory. */
    public String sandboxPath;
    /** The compressed file, when the compress engine made one. */
    public String compressPath;

    public String getRealPath() {
        return realPath;
    }

    public String getSandboxPath() {
        return sandboxPath;
    }

    /** The best file to use: the compressed one, else the sandbox copy, else the picked path. */
    public String getAvailablePath() {
        if (compressPath != null) {
            return compressPath;
        }
        return sandboxPath != null ? sandboxPath : path;
    }
}
