/*
 * Runnable that runs one of three deferred actions on target, chosen by kind. Kind 0 runs a
 * report-fully-drawn executor's pending runnable, kind 1 calls ComponentDialog.a, and any other
 * kind fires a FullyDrawnReporter.
 */
package androidx.activity;

public final class i_2 implements Runnable {
    public final int a;
    public final Object b;

    public i_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0: {
                ComponentActivity.ReportFullyDrawnExecutorImpl reportFullyDrawnExecutorImpl =
                        (ComponentActivity.ReportFullyDrawnExecutorImpl) target;
                // The pending runnable runs once and then is cleared, so a second run of this task
                // does nothing.
                Runnable runnable = reportFullyDrawnExecutorImpl.b;
                if (runnable != null) {
                    runnable.run();
                    reportFullyDrawnExecutorImpl.b = null;
                }
                break;
            }
            case 1: {
                ComponentDialog.a((ComponentDialog) target);
                break;
            }
            default: {
                FullyDrawnReporter fullyDrawnReporter = (FullyDrawnReporter) target;
                // d is checked and b invoked while holding lock c, so this code cannot act on a
                // stale d read without that lock.
                synchronized (fullyDrawnReporter.c) {
                    if (!fullyDrawnReporter.d) {
                        fullyDrawnReporter.b.invoke();
                        fullyDrawnReporter.a();
                    }
                }
                break;
            }
        }
    }
}
