// Stand-in for media3's FlacLibrary (androidx.media3:media3-decoder-flac): whether the native FLAC decoder can be loaded.
package androidx.media3.decoder.flac;

public final class FlacLibrary {
    private FlacLibrary() {
    }

    /** Whether the native library flacJNI loads. */
    public static boolean isAvailable() {
        try {
            // FlacLibrary loads once; this retries each call.
            System.loadLibrary("flacJNI");
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
