// Stand-in for DataStore's MulticastFileObserver (androidx.datastore:datastore-core): one FileObserver per watched path, shared by several listeners.
package androidx.datastore.core;

import android.os.FileObserver;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MulticastFileObserver extends FileObserver {
    /** Guards c and each observer's listeners. */
    public static final Object b = new Object();
    /** The observers registered, by the key (path) they watch. */
    public static final LinkedHashMap<String, MulticastFileObserver> c = new LinkedHashMap<>();

    /** The listeners told of each change, with the changed file's name. */
    public final CopyOnWriteArrayList<Function1<String, Unit>> a = new CopyOnWriteArrayList<>();

    public MulticastFileObserver(String path) {
        super(path);
    }

    @Override
    public void onEvent(int event, String path) {
        for (Function1<String, Unit> listener : a) {
            listener.invoke(path);
        }
    }
}
