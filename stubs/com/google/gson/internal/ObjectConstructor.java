// Stand-in for Gson (gson) internals: makes a new instance of one type.
package com.google.gson.internal;

public interface ObjectConstructor<T> {
    T construct();
}
