// Stand-in for androidx.activity's shrunk lifecycle observer e (activity): kind 0 watches an activity for its back
// dispatcher, and keeps the events it is told (the hookup to the platform's back dispatcher is the library's internals).
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public final class e implements LifecycleEventObserver {
    public final int a;
    public final Object b;
    public final Object c;
    public final List<Lifecycle.Event> events = new ArrayList<>();

    public e(int kind, Object b, Object c) {
        this.a = kind;
        this.b = b;
        this.c = c;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        events.add(event);
    }
}
