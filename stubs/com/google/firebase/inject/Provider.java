// Stand-in for Firebase components (firebase-components): gives an instance when asked.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
