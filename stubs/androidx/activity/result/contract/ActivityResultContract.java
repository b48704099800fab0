// Stand-in for androidx.activity's ActivityResultContract (activity): only its synchronous result is used.
package androidx.activity.result.contract;

public abstract class ActivityResultContract<I, O> {
    /** A result known without launching anything. */
    public static final class SynchronousResult<T> {
        public final T a;

        public SynchronousResult(T value) {
            this.a = value;
        }
    }
}
