// Stand-in for androidx.activity's FullyDrawnReporter (activity): reports the activity fully drawn once.
package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FullyDrawnReporter {
    // Reports the activity fully drawn.
    public final Function0<Unit> b;
    public final Object c = new Object();
    // True once the report was made.
    public boolean d;

    public FullyDrawnReporter(Function0<Unit> reportFullyDrawn) {
        this.b = reportFullyDrawn;
    }

    // Marks the report as made.
    public void a() {
        synchronized (c) {
            d = true;
        }
    }
}
