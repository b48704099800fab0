/*
 * Packs many small Media3, Flutter and transport callbacks into one class, where the int variant
 * picks the behaviour of any method that has more than one. The frame filter, the extension
 * constructor lookup and the listener event dispatch switch on variant, and the dispatch casts the
 * listener to the type each variant expects. The other methods ignore variant: format merging, a
 * view focus test, a DRM provider with a fallback, and two empty methods. Several constructors
 * accept event data but keep only a variant, sometimes a fixed one.
 */
package app.media;

import android.media.UnsupportedSchemeException;
import android.view.View;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioOutput;
import androidx.media3.exoplayer.audio.AudioOutputProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.exoplayer2.Bundleable;

import io.flutter.util.ViewUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.UUID;

public final class DelegatingCallback implements ViewUtils.ViewVisitor, ListenerSet.Event, DrmSessionManager.DrmSessionReference, ExoMediaDrm.Provider, HlsPlaylistTracker.Factory, BundledChunkExtractor.ManifestFormatMerger, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Id3Decoder.FramePredicate, TransportScheduleCallback, Bundleable.Creator
{
    public final int variant;

    public DelegatingCallback(int variant) {
        this.variant = variant;
    }

	/**
	 * Frame filter. When majorVersion is 2 the last byte is not checked, so majorVersion=2, id0=77,
	 * id1=76, id2=76 matches with any id3.
	 */
	@Override
    public boolean a(int majorVersion, int id0, int id1, int id2, int id3) {
        switch (variant) {
        default:
            // With id0 equal to 67 the second pattern can never match, so only the first pattern
            // decides.
            if (id0 == 67) {
    			// Example: id0 67, id1 79, id2 77, id3 0 passes when majorVersion is 2, but when
    			// majorVersion is 3 it falls to the second pattern and is rejected.
    			if (id1 != 79 || id2 != 77 || (id3 != 77 && majorVersion != 2)) {
                    return id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    			}
                return true;
    		}
    		return id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
        // Variant 26 rejects every frame, whatever its fields.
        case 26:
            return false;
        }
	}

	@Override
    public Constructor b() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Constructor constructor;
        switch (variant) {
        // Variant 24 yields the one-int constructor only when the static isAvailable call returns
        // Boolean.TRUE; a false or null answer returns null instead of throwing.
        case 24:
            
            int[] extractorOrder = DefaultExtractorsFactory.f;

            // Both reflective calls pass null for the parameter types and the receiver, so
            // isAvailable must be a static method that takes no parameters.
            Object available = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", null).invoke(null, null);
            
            if (!Boolean.TRUE.equals(available)) {
                constructor = null;
            } else {
                Class extractorClass = Class.forName("androidx.media3.decoder.flac.FlacExtractor");
                constructor = extractorClass.asSubclass(Extractor.class).getConstructor(Integer.TYPE);
            }
            break;
        // Every other variant requires the no-argument constructor; a missing class or constructor
        // reaches the caller as ClassNotFoundException or NoSuchMethodException.
        default:
            int[] extractorOrder2 = DefaultExtractorsFactory.f;

            Class midiClass = Class.forName("androidx.media3.decoder.midi.MidiExtractor");
            constructor = midiClass.asSubclass(Extractor.class).getConstructor(new Class[0]);
            break;
        }
        return constructor;
    }

	@Override
    public Format c(Format sampleFormat, Format manifestFormat) {
        // Without a manifest format the sample format is returned as it is; otherwise the result
        // comes from the sample format's d, called with the manifest format.
        return manifestFormat != null ? sampleFormat.d(manifestFormat) : sampleFormat;
    }

	@Override
    public boolean d(View view) {
        return view.hasFocus();
    }

	@Override
    public void e(Exception exc) {
    }

	@Override
    public ExoMediaDrm f(UUID uuid) {
        try {
            // A failure to construct, whether UnsupportedSchemeException or any other Exception,
            // is wrapped in an UnsupportedDrmException that is caught at once. For any Exception
            // the caller therefore gets a DummyExoMediaDrm after the log line, rather than a
            // thrown exception.
            return new FrameworkMediaDrm(uuid);
        } catch (UnsupportedSchemeException e) {
            try {
                throw new UnsupportedDrmException(e);
            } catch (UnsupportedDrmException e2) {
            }
        } catch (Exception e3) {
            try {
                throw new UnsupportedDrmException(e3);
            } catch (UnsupportedDrmException e4) {
            }
        }
        Log.c("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
        return new DummyExoMediaDrm();
    }

	@Override
    public void invoke(Object listener) {
        switch (variant) {
        // Variants 1 to 14 only cast the listener and call getClass. That throws
        // ClassCastException for a listener of another type and NullPointerException for null.
        case 1:
            ((AnalyticsListener) listener).getClass();
            break;
        case 2:
            ((AnalyticsListener) listener).getClass();
            break;
        case 3:
            ((AnalyticsListener) listener).getClass();
            break;
        case 4:
            ((AnalyticsListener) listener).getClass();
            break;
        case 5:
            ((AnalyticsListener) listener).getClass();
            break;
        case 6:
            ((AnalyticsListener) listener).getClass();
            break;
        case 7:
            ((AnalyticsListener) listener).getClass();
            break;
        case 8:
            ((AnalyticsListener) listener).getClass();
            break;
        case 9:
            ((AnalyticsListener) listener).getClass();
            break;
        case 10:
            ((AnalyticsListener) listener).getClass();
            break;
        case 11:
            ((AnalyticsListener) listener).getClass();
            break;
        case 12:
            ((AnalyticsListener) listener).getClass();
            break;
        case 13:
            ((AnalyticsListener) listener).getClass();
            break;
        case 14:
            ((AnalyticsListener) listener).getClass();
            break;
        // Variants 15 to 18 each call one AudioOutput.Listener method. Every other variant,
        // including 0, 24 and 26, falls to the AudioOutputProvider.Listener call.
        case 15:
            ((AudioOutput.Listener) listener).e();
            break;
        case 16:
            ((AudioOutput.Listener) listener).d();
            break;
        case 17:
            ((AudioOutput.Listener) listener).b();
            break;
        case 18:
            ((AudioOutput.Listener) listener).c();
            break;
        default:
            ((AudioOutputProvider.Listener) listener).a();
            break;
        }
    }

	@Override
    public void release() {
    }

    /**
     * Ignores its arguments and always sets variant 2, so its events take the cast-only path.
     */
    public DelegatingCallback(int value, long timeMs, AnalyticsListener.EventTime eventTime) {
        this.variant = 2;
    }

    public DelegatingCallback(AnalyticsListener.EventTime eventTime, int variant) {
        this.variant = variant;
    }

    /**
     * Fixed to variant 13; the event time, load data and value are not stored.
     */
    public DelegatingCallback(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int value) {
        this.variant = 13;
    }

    /**
     * The marker byte only separates this overload from the fixed-variant one above; the given
     * variant is kept.
     */
    public DelegatingCallback(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int variant, byte marker) {
        this.variant = variant;
    }

    public DelegatingCallback(AnalyticsListener.EventTime eventTime, Object value, int variant) {
        this.variant = variant;
    }

    /**
     * Fixed to variant 11; the flag and value are dropped.
     */
    public DelegatingCallback(AnalyticsListener.EventTime eventTime, boolean flag, int value) {
        this.variant = 11;
    }
}
