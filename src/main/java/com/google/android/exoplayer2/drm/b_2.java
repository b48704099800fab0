/*
 * Every message is passed to MPLogUtils, which writes only while the level is v. Each message is
 * then answered with null, so a send from Dart always completes with a null reply whatever it
 * carried.
 */
package com.google.android.exoplayer2.drm;

import com.example.mix_plugin.utils.MPLogUtils;

import io.flutter.plugin.common.BasicMessageChannel;

/**
 * MixPlugin's handler on "mix_basic_channel": logs each message from Dart and answers it. The
 * app uses kind 29 only.
 */
public final class b_2 implements BasicMessageChannel.MessageHandler<Object> {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        MPLogUtils.log("mix_basic_channel message: " + message);
        reply.reply(null);
    }
}
