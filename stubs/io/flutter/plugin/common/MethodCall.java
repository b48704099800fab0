// Stand-in for Flutter's MethodCall (flutter embedding): a method name and its arguments, passed as they are.
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;
    // Shrunk name of arguments, read by the image-compress plug-in's handler.
    public final Object b;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
        this.b = arguments;
    }

    /** The value under key when the arguments are a map; null when there are no arguments. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        // Flutter also reads a JSONObject here; this stub throws ClassCastException for anything
        // but a map.
        return (T) ((Map<?, ?>) arguments).get(key);
    }
}
