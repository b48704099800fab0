// Stand-in for Flutter's BinaryMessenger (flutter embedding): where channels keep their handlers; objects pass as they are.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** A serial queue off the platform thread for a channel's incoming calls. */
    TaskQueue makeBackgroundTaskQueue();

    /**
     * Flutter's messenger has neither this nor setStreamHandler; its channels register one binary
     * handler.
     */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler, TaskQueue taskQueue);

    void setStreamHandler(String channel, EventChannel.StreamHandler handler);

    void setMessageHandler(String channel, BasicMessageChannel.MessageHandler<?> handler, TaskQueue taskQueue);

    /** A message from a plug-in to Dart on channel; Dart's answer goes to callback. */
    void send(String channel, Object message, BasicMessageChannel.Reply<?> callback);

    interface TaskQueue {
    }
}
