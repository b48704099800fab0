// Stand-in for Flutter's EventChannel (flutter embedding): registers a plug-in's stream handler with the messenger.
package io.flutter.plugin.common;

public final class EventChannel {
    public final BinaryMessenger messenger;
    public final String name;

    /**
     * Flutter's event channel can also take a codec and a task queue; this one has neither.
     */
    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** null removes the handler. */
    public void setStreamHandler(StreamHandler handler) {
        messenger.setStreamHandler(name, handler);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /** Sends events to the listener; after endOfStream or a cancel, events are dropped. */
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
