// Stand-in for media3's Extractor (androidx.media3:media3-extractor): the type of a container extractor.
package androidx.media3.extractor;

public interface Extractor {
}
