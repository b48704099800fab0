// Stand-in for Tencent's animation player (VAP): decodes an animation's video with MediaCodec.
package com.tencent.qgame1.animplayer;

import android.media.MediaCodec;
import android.media.MediaExtractor;

import com.tencent.qgame1.animplayer.file.IFileContainer;

public class HardDecoder extends Decoder {
    /** The file the decoder was last started on. */
    public IFileContainer fileContainer;
    public boolean released;

    /** The start task: the decoder takes the file to decode. */
    public static void b(HardDecoder decoder, IFileContainer fileContainer) {
        decoder.fileContainer = fileContainer;
    }

    /** Lazily made buffer info for the decoded frames. */
    public static MediaCodec.BufferInfo c() {
        return new MediaCodec.BufferInfo();
    }

    /** The release task: frees the codec and the extractor. */
    public static void e(HardDecoder decoder, MediaCodec codec, MediaExtractor extractor) {
        codec.release();
        extractor.release();
        decoder.released = true;
    }
}
