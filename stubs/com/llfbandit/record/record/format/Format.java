// Stand-in for record's Format: an audio format, which names the container a recording is written in.
package com.llfbandit.record.record.format;

import com.llfbandit.record.record.container.IContainerWriter;

public abstract class Format {
    /** The container writer for the output path. */
    public abstract IContainerWriter d(String path);
}
