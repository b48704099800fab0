// Stand-in for Firebase components (firebase-components): a component and the factory that makes it.
package com.google.firebase.components;

public final class Component<T> {
    /** The factory. */
    public final ComponentFactory<T> f;

    public Component(ComponentFactory<T> factory) {
        this.f = factory;
    }
}
