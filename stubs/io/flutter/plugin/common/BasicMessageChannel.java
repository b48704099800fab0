// Stand-in for Flutter's BasicMessageChannel (flutter embedding): a plug-in's message handler and its messages to Dart.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec<T> codec;
    public final BinaryMessenger.TaskQueue taskQueue;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this(messenger, name, codec, null);
    }

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec,
            BinaryMessenger.TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /** null removes the handler. */
    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler, taskQueue);
    }

    /** Sends message to Dart; Dart's answer goes to callback. */
    public void send(T message, Reply<T> callback) {
        messenger.send(name, message, callback);
    }

    // Shrunk name of send.
    public void a(T message, Reply<T> callback) {
        send(message, callback);
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
