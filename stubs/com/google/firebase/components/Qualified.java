// Stand-in for Firebase components (firebase-components): a component type told apart by a qualifier annotation.
package com.google.firebase.components;

import java.lang.annotation.Annotation;

/**
 * Lacks the library's equals and hashCode.
 */
public final class Qualified<T> {
    public final Class<? extends Annotation> qualifier;
    public final Class<T> type;

    public Qualified(Class<? extends Annotation> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }
}
