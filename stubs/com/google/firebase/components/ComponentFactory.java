// Stand-in for Firebase components (firebase-components): makes a component from the others.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
