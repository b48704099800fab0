// Stand-in for Flutter's MethodChannel (flutter embedding): registers a plug-in's method handler with the messenger.
package io.flutter.plugin.common;

/**
 * Unlike Flutter's, this channel has no invokeMethod, so a plug-in cannot call into Dart through
 * it.
 */
public class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final StandardMethodCodec codec;
    public final BinaryMessenger.TaskQueue taskQueue;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE, null);
    }

    /** Calls on this channel run on taskQueue when one is given. */
    public MethodChannel(BinaryMessenger messenger, String name, StandardMethodCodec codec,
            BinaryMessenger.TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /** null removes the handler. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler, taskQueue);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The answer to one call; exactly one of its methods is called once. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
