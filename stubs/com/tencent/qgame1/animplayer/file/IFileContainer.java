// Stand-in for Tencent's animation player (VAP): the source file of an animation.
package com.tencent.qgame1.animplayer.file;

public interface IFileContainer {
}
