// Stand-in for Google's data transport (transport-runtime): a count of log events dropped, and why.
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    public enum Reason {
        /**
         * Only this reason here; the library's enum has more, such as CACHE_FULL and SERVER_ERROR.
         */
        INVALID_PAYLOD
    }
}
