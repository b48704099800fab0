// Stand-in for media3's ParsableByteArray (androidx.media3:media3-common): bytes read from a position up to a limit.
package androidx.media3.common.util;

public final class ParsableByteArray {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableByteArray(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }
}
