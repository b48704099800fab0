// Stand-in for androidx.activity's ImmLeaksCleaner (activity): the lazily made cleaner of input-method-manager leaks.
package androidx.activity;

import app.supplier.SupplierFunction;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ImmLeaksCleaner {
    // The cleaner, made on first use by the library's shrunk lambda (SupplierFunction kind 3).
    @SuppressWarnings("unchecked")
    public static final Lazy<Cleaner> a = LazyKt.lazy(new SupplierFunction(3));

    public abstract static class Cleaner {
    }

    /** The cleaner made when the hidden fields can be reached. */
    public static final class ValidCleaner extends Cleaner {
    }

    /** The cleaner made when they can't. */
    public static final class FailedInitialization extends Cleaner {
        public static final FailedInitialization a = new FailedInitialization();
    }
}
