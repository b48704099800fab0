// Stand-in for a shrunk helper class in Zego's package: reports a Pigeon call's failure as an AndroidWebKitError.
package im.zego.zego_express_engine.internal;

import io.flutter.plugins.webviewflutter.AndroidWebKitError;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    /** The failures reported, in order. */
    public static final List<AndroidWebKitError> errors = new ArrayList<>();

    public static void c(String code, String message, String details) {
        errors.add(new AndroidWebKitError(code, message, details));
    }
}
