// Stand-in for record's RecordConfig: the settings of a recording (here, the output path).
package com.llfbandit.record.record;

public final class RecordConfig {
    /** The output file path, null for a stream. */
    public final String a;

    public RecordConfig(String path) {
        a = path;
    }
}
