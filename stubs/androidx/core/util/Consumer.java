// Stand-in for androidx.core's Consumer (androidx.core:core): a callback that takes one value.
package androidx.core.util;

public interface Consumer<T> {
    void accept(T t);
}
