// Stand-in for record's MediaCodecEncoder: the encoder thread that feeds recorded PCM to a MediaCodec.
package com.llfbandit.record.record.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.HandlerThread;

import com.llfbandit.record.record.RecordConfig;
import com.llfbandit.record.record.container.IContainerWriter;
import com.llfbandit.record.record.format.Format;

import java.util.ArrayDeque;

public class MediaCodecEncoder extends HandlerThread {
    public final RecordConfig a;
    public final Format b;
    public final MediaFormat c;
    public final EncoderListener d;
    /** The codec's name. */
    public final String e;
    public MediaCodec g;
    public IContainerWriter h;
    /** Bytes of PCM per microsecond. */
    public float j;
    /** Set once the encoder has stopped. */
    public boolean w;

    public MediaCodecEncoder(RecordConfig config, Format format, MediaFormat mediaFormat,
            EncoderListener listener, String codecName) {
        super("MediaCodecEncoder");
        a = config;
        b = format;
        c = mediaFormat;
        d = listener;
        e = codecName;
    }

    /** Stops the encoder thread. */
    public void e() {
        quitSafely();
    }

    /** The codec's callbacks: free input buffers are kept for the PCM to come, output is released. */
    public class AudioRecorderCodecCallback extends MediaCodec.Callback {
        public final ArrayDeque<Integer> inputBuffers = new ArrayDeque<>();
        public MediaFormat outputFormat;

        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            inputBuffers.add(index);
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            // Drops the encoded data; record's encoder writes each output buffer to the container
            // writer before releasing it.
            codec.releaseOutputBuffer(index, false);
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException exception) {
            w = true;
            e();
            d.a(exception);
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            outputFormat = format;
        }
    }
}
