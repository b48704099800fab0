// Stand-in for firebase_crashlytics' generated Pigeon code: the result callback a host-API call is answered through.
package io.flutter.plugins.firebase.crashlytics.generated;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class c implements Function1<Object, Unit> {
    /** The kotlin.Result the call was answered with, last one kept. */
    public Object result;

    @Override
    public Unit invoke(Object result) {
        this.result = result;
        return Unit.INSTANCE;
    }
}
