// Stand-in for Firebase components (firebase-components): gives the components a factory depends on.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> type);

    <T> T get(Qualified<T> type);
}
