// Stand-in for Tencent's animation player (VAP): a mixed-in resource (image or text) of an animation.
package com.tencent.qgame1.animplayer.mix;

public class Resource {
}
