// Stand-in for record's RecordState: the recorder's states, sent to Dart by id.
package com.llfbandit.record.record;

public enum RecordState {
    PAUSE(0), RECORD(1), STOP(2);

    public final int id;

    RecordState(int id) {
        this.id = id;
    }
}
