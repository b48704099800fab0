// Stand-in for record's RecorderRecordStreamHandler: the event sink that recorded audio bytes go to.
package com.llfbandit.record.record.stream;

import io.flutter.plugin.common.EventChannel;

public final class RecorderRecordStreamHandler {
    /** Null while Dart does not listen. */
    public EventChannel.EventSink a;
}
