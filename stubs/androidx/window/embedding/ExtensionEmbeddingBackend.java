// Stand-in for Jetpack WindowManager's ExtensionEmbeddingBackend (androidx.window:window): only its callback for split info changes.
package androidx.window.embedding;

import java.util.List;

public final class ExtensionEmbeddingBackend {
    private ExtensionEmbeddingBackend() {
    }

    /** Keeps the split infos last reported. */
    public static final class EmbeddingCallbackImpl {
        public List<?> splitInfo;

        public void a(List<?> splitInfo) {
            this.splitInfo = splitInfo;
        }
    }
}
