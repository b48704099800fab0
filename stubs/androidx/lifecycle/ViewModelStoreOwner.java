// Stand-in for androidx.lifecycle's ViewModelStoreOwner (lifecycle-viewmodel).
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
