/*
 * Exercises DelegatingCallback, where the constructor integer selects behaviour. Instance 0
 * filters ID3 frame ids by tag version, combines two formats, supplies a DRM object and a
 * MidiExtractor member, and forwards listener calls. Instances 15, 24 and 26 change or turn off
 * parts of this.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.Format;
import androidx.media3.decoder.midi.MidiExtractor;
import androidx.media3.exoplayer.audio.AudioOutput;
import androidx.media3.exoplayer.audio.AudioOutputProvider;
import androidx.media3.exoplayer.drm.DummyExoMediaDrm;

import app.Rec;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DelegatingCallbackTest {
    @Test
    public void framesFormatsDrmExtensionsAndListeners() throws Exception {
        var id3 = new DelegatingCallback(0);
        // The arguments are a tag version and four id characters: for version 3, COMM and MLLT
        // pass and TIT2 does not, and for version 2 the three-character ids with a trailing 0
        // pass. Instance 26 rejects even COMM.
        assertEquals(List.of(true, true, true, true, false, false), List.of(id3.a(3, 'C', 'O', 'M', 'M'),
                id3.a(3, 'M', 'L', 'L', 'T'), id3.a(2, 'M', 'L', 'L', 0), id3.a(2, 'C', 'O', 'M', 0),
                id3.a(3, 'T', 'I', 'T', '2'), new DelegatingCallback(26).a(3, 'C', 'O', 'M', 'M')));
        var sample = new Format("s", "label", null);
        assertSame(sample, id3.c(sample, null));
        // With a null second format the first must come back as the same object; with one carrying
        // only language en, the result joins id s, label label and language en.
        var merged = id3.c(sample, new Format(null, null, "en"));
        assertEquals("s label en", merged.id + " " + merged.label + " " + merged.language);
        assertTrue(id3.f(null) instanceof DummyExoMediaDrm);
        assertNull(new DelegatingCallback(24).b());
        assertEquals(MidiExtractor.class, id3.b().getDeclaringClass());
        List<Object> log = new ArrayList<>();
        new DelegatingCallback(15).invoke(Rec.of(AudioOutput.Listener.class, log));
        id3.invoke(Rec.of(AudioOutputProvider.Listener.class, log));
        // Instance 15 reaches the AudioOutput listener's e and instance 0 the AudioOutputProvider
        // listener's a, logged in call order.
        assertEquals(List.of("e", "a"), log);
    }
}
