// Stand-in for kotlinx-coroutines-core: a handle whose dispose() undoes what was registered.
package kotlinx.coroutines;

public interface DisposableHandle {
    void dispose();
}
