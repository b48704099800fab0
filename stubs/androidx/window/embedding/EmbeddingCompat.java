// Stand-in for Jetpack WindowManager's EmbeddingCompat (androidx.window:window): the bridge to the embedding extensions, with its adapter.
package androidx.window.embedding;

public final class EmbeddingCompat {
    public final EmbeddingAdapter b;

    public EmbeddingCompat(EmbeddingAdapter adapter) {
        this.b = adapter;
    }
}
