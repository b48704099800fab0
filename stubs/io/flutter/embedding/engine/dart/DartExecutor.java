// Stand-in for Flutter's DartExecutor (flutter embedding): the engine's messenger. It keeps, per channel, what each
// plug-in registered, so that the host (an example, a test) can play Dart: deliver calls, messages, listen and cancel,
// and read the replies and the events. Objects pass as they are.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class DartExecutor implements BinaryMessenger {
    public final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new ConcurrentHashMap<>();
    public final Map<String, EventChannel.StreamHandler> streamHandlers = new ConcurrentHashMap<>();
    public final Map<String, BasicMessageChannel.MessageHandler<Object>> messageHandlers = new ConcurrentHashMap<>();
    // The task queue a channel's method or message handler was registered with.
    public final Map<String, TaskQueue> taskQueues = new ConcurrentHashMap<>();
    // The sink of each channel Dart listens on.
    public final Map<String, EventChannel.EventSink> activeSinks = new ConcurrentHashMap<>();
    // Everything the plug-ins sent toward Dart, in order; guarded by the list itself.
    public final List<ChannelEvent> events = new ArrayList<>();
    public final List<DartMessage> messagesToDart = new ArrayList<>();

    // --- BinaryMessenger: what the channels of the plug-ins call ---

    @Override
    public TaskQueue makeBackgroundTaskQueue() {
        return new BackgroundTaskQueue();
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler, TaskQueue taskQueue) {
        put(methodHandlers, channel, handler);
        put(taskQueues, channel, taskQueue);
    }

    @Override
    public void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        put(streamHandlers, channel, handler);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setMessageHandler(String channel, BasicMessageChannel.MessageHandler<?> handler, TaskQueue taskQueue) {
        put(messageHandlers, channel, (BasicMessageChannel.MessageHandler<Object>) handler);
        put(taskQueues, channel, taskQueue);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void send(String channel, Object message, BasicMessageChannel.Reply<?> callback) {
        synchronized (messagesToDart) {
            // Flutter's engine delivers this message to Dart, and Dart's answer runs callback.
            // Here the message is only recorded, and callback runs only if the host calls the
            // DartMessage's reply.
            messagesToDart.add(new DartMessage(channel, message, (BasicMessageChannel.Reply<Object>) callback));
        }
    }

    // --- The host's side: what Dart would do ---

    /** Calls method on channel's handler; the reply fills in when the plug-in answers. */
    public PendingReply invokeMethod(String channel, String method, Object arguments) {
        PendingReply reply = new PendingReply();
        MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
        // Flutter answers a call to a channel without a handler with an empty reply, which Dart
        // reads as a missing plug-in. Here the reply's kind is set to NO_HANDLER instead.
        if (handler == null) {
            reply.answer(PendingReply.Kind.NO_HANDLER, null, null, null, null);
            return reply;
        }
        MethodCall call = new MethodCall(method, arguments);
        dispatch(channel, () -> {
            try {
                handler.onMethodCall(call, reply);
            } catch (RuntimeException e) {
                // A handler that throws answers with an error, as the engine does.
                if (!reply.isDone()) {
                    // Flutter's method channel logs the exception, puts the stack trace in a
                    // separate stack-trace field and sends null details. Here the stack trace goes
                    // into errorDetails.
                    reply.error("error", e.getMessage(), Log.getStackTraceString(e));
                }
            }
        });
        return reply;
    }

    /** Sends message to channel's basic-channel handler; the reply fills in when it answers. */
    public PendingReply sendMessage(String channel, Object message) {
        PendingReply reply = new PendingReply();
        BasicMessageChannel.MessageHandler<Object> handler = messageHandlers.get(channel);
        if (handler == null) {
            reply.answer(PendingReply.Kind.NO_HANDLER, null, null, null, null);
            return reply;
        }
        dispatch(channel, () -> {
            try {
                handler.onMessage(message, reply);
            } catch (RuntimeException e) {
                Log.e("DartExecutor", "Failed to handle message on " + channel, e);
                if (!reply.isDone()) {
                    reply.reply(null);
                }
            }
        });
        return reply;
    }

    /** Starts listening on an event channel; a listener already there is cancelled first. */
    public PendingReply listen(String channel, Object arguments) {
        PendingReply reply = new PendingReply();
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) {
            reply.answer(PendingReply.Kind.NO_HANDLER, null, null, null, null);
            return reply;
        }
        Sink sink = new Sink(channel);
        EventChannel.EventSink previous = activeSinks.put(channel, sink);
        try {
            if (previous != null) {
                // Flutter logs and ignores an exception from this onCancel and still calls
                // onListen. Here such an exception skips onListen, drops the new sink and answers
                // with an error.
                handler.onCancel(null);
            }
            handler.onListen(arguments, sink);
            reply.success(null);
        } catch (RuntimeException e) {
            activeSinks.remove(channel, sink);
            reply.error("error", e.getMessage(), null);
        }
        return reply;
    }

    /** Stops listening on an event channel; later events on its sink are dropped. */
    public PendingReply cancel(String channel, Object arguments) {
        PendingReply reply = new PendingReply();
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) {
            reply.answer(PendingReply.Kind.NO_HANDLER, null, null, null, null);
            return reply;
        }
        if (activeSinks.remove(channel) == null) {
            reply.error("error", "No active stream to cancel", null);
            return reply;
        }
        try {
            handler.onCancel(arguments);
            reply.success(null);
        } catch (RuntimeException e) {
            reply.error("error", e.getMessage(), null);
        }
        return reply;
    }

    /** The events sent so far on channel's sinks, in order. */
    public List<ChannelEvent> getEvents(String channel) {
        List<ChannelEvent> found = new ArrayList<>();
        synchronized (events) {
            for (ChannelEvent event : events) {
                if (event.channel.equals(channel)) {
                    found.add(event);
                }
            }
        }
        return found;
    }

    private void dispatch(String channel, Runnable delivery) {
        TaskQueue queue = taskQueues.get(channel);
        if (queue instanceof BackgroundTaskQueue) {
            ((BackgroundTaskQueue) queue).executor.execute(delivery);
        } else {
            // Flutter runs a handler registered without a task queue on the platform thread. Here
            // it runs on the caller's thread, so the reply may be filled in before invokeMethod or
            // sendMessage returns.
            delivery.run();
        }
    }

    private static <V> void put(Map<String, V> map, String channel, V value) {
        if (value == null) {
            map.remove(channel);
        } else {
            map.put(channel, value);
        }
    }

    /** A serial background thread. */
    static final class BackgroundTaskQueue implements TaskQueue {
        final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "flutter-task-queue");
            thread.setDaemon(true);
            return thread;
        });
    }

    /** The sink handed to a stream handler on listen. */
    final class Sink implements EventChannel.EventSink {
        final String channel;
        boolean ended;

        Sink(String channel) {
            this.channel = channel;
        }

        @Override
        public void success(Object event) {
            add(new ChannelEvent(channel, ChannelEvent.Kind.SUCCESS, event, null, null, null));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            add(new ChannelEvent(channel, ChannelEvent.Kind.ERROR, null, errorCode, errorMessage, errorDetails));
        }

        @Override
        public void endOfStream() {
            add(new ChannelEvent(channel, ChannelEvent.Kind.END_OF_STREAM, null, null, null, null));
        }

        private void add(ChannelEvent event) {
            synchronized (events) {
                if (ended || activeSinks.get(channel) != this) {
                    return;
                }
                events.add(event);
                ended = event.kind == ChannelEvent.Kind.END_OF_STREAM;
            }
        }
    }

    /** The answer to one call, message, listen or cancel; kind stays null until it arrives. */
    public static final class PendingReply implements MethodChannel.Result, BasicMessageChannel.Reply<Object> {
        public enum Kind { SUCCESS, ERROR, NOT_IMPLEMENTED, NO_HANDLER }

        public volatile Kind kind;
        public volatile Object value;
        public volatile String errorCode;
        public volatile String errorMessage;
        public volatile Object errorDetails;
        private final CountDownLatch done = new CountDownLatch(1);

        public boolean isDone() {
            return kind != null;
        }

        /** Waits up to timeoutMillis for the answer; true once it has arrived. */
        public boolean await(long timeoutMillis) throws InterruptedException {
            return done.await(timeoutMillis, TimeUnit.MILLISECONDS);
        }

        @Override
        public void success(Object result) {
            answer(Kind.SUCCESS, result, null, null, null);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answer(Kind.ERROR, null, errorCode, errorMessage, errorDetails);
        }

        @Override
        public void notImplemented() {
            answer(Kind.NOT_IMPLEMENTED, null, null, null, null);
        }

        @Override
        public void reply(Object reply) {
            success(reply);
        }

        synchronized void answer(Kind kind, Object value, String errorCode, String errorMessage, Object errorDetails) {
            if (this.kind != null) {
                throw new IllegalStateException("Reply already submitted");
            }
            this.value = value;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
            this.kind = kind;
            done.countDown();
        }

        @Override
        public String toString() {
            if (kind == null) {
                return "pending";
            }
            switch (kind) {
                case SUCCESS:
                    return "success: " + value;
                case ERROR:
                    return "error: " + errorCode + ", " + errorMessage + ", " + errorDetails;
                case NOT_IMPLEMENTED:
                    return "notImplemented";
                default:
                    return "no handler";
            }
        }
    }

    /** One event a plug-in sent on an event channel's sink. */
    public static final class ChannelEvent {
        public enum Kind { SUCCESS, ERROR, END_OF_STREAM }

        public final String channel;
        public final Kind kind;
        public final Object value;
        public final String errorCode;
        public final String errorMessage;
        public final Object errorDetails;

        ChannelEvent(String channel, Kind kind, Object value, String errorCode, String errorMessage, Object errorDetails) {
            this.channel = channel;
            this.kind = kind;
            this.value = value;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
        }

        @Override
        public String toString() {
            switch (kind) {
                case SUCCESS:
                    return "event: " + value;
                case ERROR:
                    return "event error: " + errorCode + ", " + errorMessage + ", " + errorDetails;
                default:
                    return "endOfStream";
            }
        }
    }

    /** One message a plug-in sent to Dart; the host may answer it through reply. */
    public static final class DartMessage {
        public final String channel;
        public final Object message;
        public final BasicMessageChannel.Reply<Object> reply;

        DartMessage(String channel, Object message, BasicMessageChannel.Reply<Object> reply) {
            this.channel = channel;
            this.message = message;
            this.reply = reply;
        }
    }
}
