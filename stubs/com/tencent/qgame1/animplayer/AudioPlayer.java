// Stand-in for Tencent's animation player (VAP): plays an animation's sound track.
package com.tencent.qgame1.animplayer;

import com.tencent.qgame1.animplayer.file.IFileContainer;

public class AudioPlayer {
    /** The file the player was last started on. */
    public IFileContainer fileContainer;

    /** The start task: the player takes the file to play. */
    public static void a(AudioPlayer player, IFileContainer fileContainer) {
        player.fileContainer = fileContainer;
    }
}
