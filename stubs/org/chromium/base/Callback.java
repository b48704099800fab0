// Stand-in for Chromium base (Cronet): a callback that takes one result.
package org.chromium.base;

public interface Callback<T> {
    void onResult(T result);
}
