// Stand-in for Jetpack WindowManager's EmbeddingAdapter (androidx.window:window): turns the extensions' split infos into the library's.
package androidx.window.embedding;

import java.util.ArrayList;
import java.util.List;

public final class EmbeddingAdapter {
    /** The split infos as the library hands them on (the stand-in has one type for both sides). */
    public List<Object> b(List<?> splitInfoList) {
        return new ArrayList<>(splitInfoList);
    }
}
