// Stand-in for webview_flutter_android's shrunk callback lambda: the caller's callback of a Pigeon Flutter-API call.
package io.flutter.plugins.webviewflutter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class i_2 implements Function1<Object, Unit> {
    public final int kind;
    /** The kotlin.Result the call was answered with, last one kept. */
    public Object result;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object result) {
        this.result = result;
        return Unit.INSTANCE;
    }
}
