// Stand-in for ExoPlayer 2's Bundleable (com.google.android.exoplayer2:exoplayer-common): only the type of its creators.
package com.google.android.exoplayer2;

public interface Bundleable {
    interface Creator {
    }
}
