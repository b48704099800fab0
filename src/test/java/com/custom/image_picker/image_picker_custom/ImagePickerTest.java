/*
 * Drives the image_picker_custom plugin end to end: Dart calls pickImage, the plugin starts
 * PictureSelectorSystemActivity, that screen asks the system for image content, and the test
 * answers with a result. The reply is null when the pick is cancelled or returns no data. It is an
 * empty string when the picked content cannot be read. Otherwise it is the path of a copy in the
 * app's external Pictures directory, or in the external cache when storage is not mounted. Large
 * images are compressed under a different name prefix. The languages list records the language
 * value the picker screen received on each pick.
 */
package com.custom.image_picker.image_picker_custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.luck.picture.lib.basic.PictureSelectorSystemActivity;
import com.re.novalive.android.TestApp;

import io.flutter.embedding.engine.dart.DartExecutor.PendingReply;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    private TestApp app;
    private final List<Integer> languages = new ArrayList<>();

    @Before
    public void start() {
        // External storage starts mounted so that copies go to the Pictures directory; one test
        // later switches it to removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = TestApp.start();
    }

    /** pickImage, then the system picker answers the picker screen with resultCode and data. */
    private Object pick(String language, int resultCode, Intent data) {
        PendingReply reply = app.dart.invokeMethod("image_picker_custom", "pickImage", TestApp.map("language", language));
        Intent screen = shadowOf(app.activity).getNextStartedActivity();
        PictureSelectorSystemActivity picker = Robolectric.buildActivity(PictureSelectorSystemActivity.class, screen).setup().get();
        ShadowActivity.IntentForResult asked = shadowOf(picker).getNextStartedActivityForResult();
        // The picker screen must ask the system for content of any image type, and only then is
        // the result fed back to it.
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        assertEquals("image/*", asked.intent.getType());
        // The picker screen exposes the selection it was started with; its language is recorded
        // before the result comes back.
        languages.add(PictureSelectorSystemActivity.selection.language);
        shadowOf(picker).receiveResult(asked.intent, resultCode, data);
        return TestApp.waitFor(reply).value;
    }

    private Object pickContent(String language, String uri, byte[] image) {
        // A null image stands for content that cannot be read: the stream throws on the first
        // read, which the plugin answers with an empty string.
        InputStream in = image != null ? new ByteArrayInputStream(image) : new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("gone");
            }
        };
        // Registering the stream on the shadow content resolver makes the URI readable only
        // through the resolver, in the way a documents provider would serve it.
        shadowOf(app.activity.getContentResolver()).registerInputStream(Uri.parse(uri), in);
        return pick(language, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    private static byte[] png(int size) throws Exception {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        // Seeding with the size makes the pixels repeatable, and random pixels barely compress, so
        // the PNG stays large: 256 by 256 RGB is 196,608 raw bytes, well over the 100 KiB the
        // compression test relies on.
        Random random = new Random(size);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Test
    public void pickedImageComesBackAsItsSandboxCopy() throws Exception {
        byte[] image = png(16);
        // A 16-pixel PNG is small enough to be copied as is.
        File path = new File((String) pickContent("zh_CN", "content://com.android.providers.media.documents/document/image%3A7", image));

        assertEquals(app.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), path.getParentFile());
        // The copy keeps the bytes unchanged yet is named with a .jpg extension: IMG_, eight
        // digits, an underscore, nine digits.
        assertTrue(path.getName().matches("IMG_\\d{8}_\\d{9}\\.jpg"));
        assertTrue(Arrays.equals(image, Files.readAllBytes(path.toPath())));
    }

    @Test
    public void largeImagesAreCompressedAndRenamed() throws Exception {
        byte[] image = png(256);
        File source = new File(app.activity.getCacheDir(), "photo.png");
        Files.write(source.toPath(), image);
        // The image is picked through a file URI, so the plugin reads it straight from the cache
        // directory rather than through a content provider.
        File path = new File((String) pick("ko", Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source))));

        // The source must exceed 100 KiB for this test to exercise the compression path.
        assertTrue(image.length > 100 * 1024);
        assertEquals(app.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), path.getParentFile());
        // Compressed copies use the CMP_ prefix and keep the .png extension, and they must come
        // out smaller than the source.
        assertTrue(path.getName().matches("CMP_\\d{8}_\\d{9}\\.png"));
        assertTrue(path.length() > 0 && path.length() < image.length);
    }

    @Test
    public void afterAConfigChangeThePickerOpensFromTheNewActivity() {
        // The plugin instance is found among the engine's registered plugins so that its lifecycle
        // callbacks can be called directly.
        ImagePickerCustomPlugin plugin = (ImagePickerCustomPlugin) app.activity.getFlutterEngine().getPlugins().plugins
                .stream().filter(p -> p instanceof ImagePickerCustomPlugin).findFirst().get();
        Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
        // Detaching and then reattaching with a new binding imitates an activity being recreated
        // by a configuration change.
        plugin.onDetachedFromActivityForConfigChanges();
        plugin.onReattachedToActivityForConfigChanges(new ActivityPluginBinding(recreated));

        app.dart.invokeMethod("image_picker_custom", "pickImage", TestApp.map("language", "en"));
        // The selector must take its context from the reattached activity, not from the one it was
        // first attached to.
        assertSame(recreated, PictureSelectorSystemActivity.selection.selector.context);
    }

    @Test
    public void languagesCancelAndUnusablePicks() throws Exception {
        for (String language : new String[] {"zh_CN", "ar", "ko", "zh_TW", "fr"}) {
            assertNull(pick(language, Activity.RESULT_CANCELED, null));
        }
        // Each language string maps to the selection value the picker received: zh_CN to 0, ar to
        // 10, ko to 3, zh_TW to 1 and fr to 2.
        assertEquals(Arrays.asList(0, 10, 3, 1, 2), languages);
        // An OK result whose intent has no data URI is treated like a cancel and returns null.
        assertNull(pick("en", Activity.RESULT_OK, new Intent()));
        // Unreadable content and a missing file both give an empty string rather than null, unlike
        // a cancel.
        assertEquals("", pickContent("en", "content://com.android.providers.media.documents/document/image%3A404", null));
        assertEquals("", pick("en", Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///nowhere/x.png"))));

        // With external storage removed, the copy falls back to the external cache directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        File path = new File((String) pickContent("ar", "content://com.android.providers.media.documents/document/image%3A8", png(8)));
        assertEquals(app.activity.getExternalCacheDir(), path.getParentFile());
    }
}
