// Stand-in for record's RecorderStateStreamHandler: the event sink that recorder states and errors go to.
package com.llfbandit.record.record.stream;

import io.flutter.plugin.common.EventChannel;

public final class RecorderStateStreamHandler {
    /** Null while Dart does not listen. */
    public EventChannel.EventSink a;
}
