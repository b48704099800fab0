// Stand-in for Flutter's MessageCodec (flutter embedding): a token only, since messages pass as objects.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
