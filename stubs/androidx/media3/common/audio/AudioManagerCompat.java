// Stand-in for media3's AudioManagerCompat (androidx.media3:media3-common): holds the AudioManager once it has been fetched.
package androidx.media3.common.audio;

import android.media.AudioManager;

public final class AudioManagerCompat {
    /** The app's AudioManager, set by the task that fetches it. */
    public static AudioManager a;

    private AudioManagerCompat() {
    }
}
