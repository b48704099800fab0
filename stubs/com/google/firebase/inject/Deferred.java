// Stand-in for Firebase components (firebase-components): a dependency that may become available later.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
