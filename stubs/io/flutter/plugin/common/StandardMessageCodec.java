// Stand-in for Flutter's StandardMessageCodec (flutter embedding): a token only, since messages pass as objects.
package io.flutter.plugin.common;

public final class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
