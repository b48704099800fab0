// Stand-in for androidx.navigationevent's OnBackCompletedFallback (navigationevent): only the type is named.
package androidx.navigationevent;

public interface OnBackCompletedFallback {
}
