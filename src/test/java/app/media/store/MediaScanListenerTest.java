/*
 * Checks that MediaScanListener answers a Flutter result once a media scan completes. Built with a
 * path and a SafeMethodResult it sends true, while built with the plugin it sends the scanned URI
 * through the plugin's stored result, or null when the scan gave no URI.
 */
package app.media.store;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import app.Rec;

import com.lucasjosino.on_audio_query.utils.SafeMethodResult;
import com.snnafi.media_store_plus.MediaStorePlusPlugin;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaScanListenerTest {
    @Test
    public void scanAnswersTrueOrTheTrimmedUri() {
        List<Object> log = new ArrayList<>();
        var plugin = new MediaStorePlusPlugin();
        plugin.result = Rec.of(MethodChannel.Result.class, log);
        new MediaScanListener("/a.mp3", new SafeMethodResult(plugin.result)).onScanCompleted("/a.mp3", null);
        new MediaScanListener(plugin).onScanCompleted("/a.mp3", Uri.parse("content://media/1 "));
        new MediaScanListener(plugin).onScanCompleted("/a.mp3", null);
        assertEquals(Arrays.asList("success", true, "success", "content://media/1", "success", null), log);
    }
}
