// Stand-in for the WindowManager extensions' Consumer (androidx.window.extensions.core): a callback that takes one value.
package androidx.window.extensions.core.util.function;

public interface Consumer<T> {
    void accept(T t);
}
