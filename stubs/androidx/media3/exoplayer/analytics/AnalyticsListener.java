// Stand-in for media3's AnalyticsListener (androidx.media3:media3-exoplayer): told of playback events with the time they happened at.
package androidx.media3.exoplayer.analytics;

import android.util.SparseArray;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;

public interface AnalyticsListener {

    /** When an event happened. */
    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    /** The events of one round, with the time of each flag. */
    final class Events {
        public final FlagSet flags;
        public final SparseArray<EventTime> eventTimes;

        public Events(FlagSet flags, SparseArray<EventTime> eventTimes) {
            this.flags = flags;
            this.eventTimes = eventTimes;
        }
    }

    default void onEvents(Player player, Events events) {
    }

    /** An audio sink error. */
    default void H(EventTime eventTime, Exception error) {
    }

    default void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
    }

    default void onTracksChanged(EventTime eventTime, Tracks tracks) {
    }

    /** A decoder's counters. */
    default void u(EventTime eventTime, DecoderCounters counters) {
    }

    default void onMetadata(EventTime eventTime, Metadata metadata) {
    }

    /** A player error. */
    default void o(EventTime eventTime, PlaybackException error) {
    }

    default void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
    }

    /** The first frame was rendered to output. */
    default void b(EventTime eventTime, Object output) {
    }

    default void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {
    }
}
