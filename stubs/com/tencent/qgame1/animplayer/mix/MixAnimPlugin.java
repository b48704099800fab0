// Stand-in for Tencent's animation player (VAP): the plug-in that mixes fetched images and texts into an animation.
package com.tencent.qgame1.animplayer.mix;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class MixAnimPlugin {
    /** The resources handed to the plug-in, in order. */
    public final List<Resource> resources = new ArrayList<>();

    /** The fetch callback for a text source: the source keeps the fetched string. */
    public static Unit a(Src src, MixAnimPlugin plugin, String url) {
        src.url = url;
        return Unit.INSTANCE;
    }

    /** The fetch callback for an image source: the source keeps the fetched bitmap. */
    public static Unit b(Src src, MixAnimPlugin plugin, Bitmap bitmap) {
        src.bitmap = bitmap;
        return Unit.INSTANCE;
    }

    /** Lazily made list of the plug-in's resources (a copy). */
    public static List<Resource> c(MixAnimPlugin plugin) {
        return new ArrayList<>(plugin.resources);
    }

    /** The posted task that hands a resource to the plug-in. */
    public static void d(MixAnimPlugin plugin, Resource resource) {
        plugin.resources.add(resource);
    }
}
