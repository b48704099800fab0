// Stand-in for Flutter's StandardMethodCodec (flutter embedding): a token only, since calls pass as objects.
package io.flutter.plugin.common;

public final class StandardMethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();
}
