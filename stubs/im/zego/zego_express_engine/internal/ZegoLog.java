// Stand-in for Zego's ZegoLog: writes the plug-in's formatted log lines.
package im.zego.zego_express_engine.internal;

import android.util.Log;

public final class ZegoLog {
    public static void log(String format, Object... args) {
        Log.i("ZegoExpressEngine", String.format(format, args));
    }
}
