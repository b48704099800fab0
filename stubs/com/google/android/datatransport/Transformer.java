// Stand-in for Google's data transport (transport-api): turns an event into what is sent.
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T input);
}
