// Stand-in for androidx.lifecycle's DispatchQueue (lifecycle-runtime-ktx): only the type is named.
package androidx.lifecycle;

public final class DispatchQueue {
}
