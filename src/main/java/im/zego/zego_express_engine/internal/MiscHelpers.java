/*
 * Static helpers for the plugin's glue code. They join strings with spaces, write an int and a
 * string into a map in one call, wrap a Kotlin failure into a Result by reflection and hand it to
 * a callback, and add a JSON exception's message to a builder before logging it as a warning.
 */
package im.zego.zego_express_engine.internal;

import io.branch.referral.BranchLogger;
import io.flutter.plugins.webviewflutter.AndroidWebKitError;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;

public abstract class MiscHelpers {
    /**
     * Casts each element to CharSequence and puts one space between elements, with no trailing
     * space. For example ["a","b"] gives "a b", an empty iterable gives "", and an element that
     * isn't a CharSequence throws ClassCastException.
     */
    public static String joinWithSpaces(Iterable items) {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = items.iterator();
        if(iterator.hasNext()) {
            while(true) {
                builder.append((CharSequence)iterator.next());
                if(!iterator.hasNext()) {
                    break;
                }
                builder.append(" ");
            }
        }
        return builder.toString();
    }

    /**
     * The int is autoboxed and stored first. If intKey equals stringKey, the string value
     * overwrites it.
     */
    public static void putEntries(int value, HashMap resultMap, String intKey, String stringKey, String stringValue) {
        resultMap.put(intKey, value);
        resultMap.put(stringKey, stringValue);
    }

    public static void failWithWebKitError(String code, String message, String details) {
        ResultKt.createFailure(new AndroidWebKitError(code, message, details));
    }

    public static void rejectPath(Path path) {
        // Always fails with a NullPointerException
        throw null;
    }

    /**
     * Finds Result's static box-impl method by reflection and calls it with a null receiver to
     * wrap the failure, then passes the boxed Result to the callback. Lookup and call errors
     * propagate as ReflectiveOperationException.
     */
    public static void deliverFailure(Result.Failure failure, Function1 callback) throws ReflectiveOperationException {
        callback.invoke(Result.class.getMethod("box-impl", Object.class).invoke(null, failure));
    }

    /**
     * Changes the caller's builder in place. A null message is appended as "null", and the whole
     * builder text is logged.
     */
    public static void appendAndLogError(JSONException e, StringBuilder stringBuilder) {
        stringBuilder.append(e.getMessage());
        BranchLogger.w(stringBuilder.toString());
    }
}
