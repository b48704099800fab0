/*
 * Checks the plugin's file work through the method channel: MD5 of app files, external files
 * directories, the pickMusic flow and two text calls. pickMusic runs in order: the plugin may ask
 * for storage permissions, then starts a GET_CONTENT picker for audio, and its reply completes
 * only when the activity result comes back. installAudioPicker must run first so that the picker
 * intent resolves, and pick plays one such round trip. AudioProvider stands in for a media
 * provider so that content URIs resolve to a file path.
 */
package com.ralledor.plugin.default_plugin;

import static com.ralledor.plugin.default_plugin.DefaultPluginDeviceTest.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.re.novalive.android.TestApp;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DefaultPluginFilesTest {
    private static final String CH = "default_plugin_method_channel";

    /** A media provider whose row carries a _data path. */
    public static class AudioProvider extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its URI or selection, returns this single _data row, so the
            // path lookup always finds b.mp3 for this authority.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            cursor.addRow(new Object[] {"/storage/emulated/0/Music/b.mp3"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static void installAudioPicker(TestApp app) throws Exception {
        ComponentName picker = new ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        filter.addDataType("audio/*");
        shadowOf(app.activity.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(app.activity.getPackageManager()).addIntentFilterForActivity(picker, filter);
    }

    /** Starts pickMusic and answers the audio picker it opened with resultCode and data. */
    static DartExecutor.PendingReply pick(TestApp app, int resultCode, Intent data) {
        DartExecutor.PendingReply reply = app.dart.invokeMethod(CH, "pickMusic", null);
        // Callers grant the storage permission first, so the picker must already be started for
        // result with code 274 when invokeMethod returns.
        ShadowActivity.IntentForResult picker = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(274, picker.requestCode);
        // Feeding the result back through the shadow activity is what completes the pending reply,
        // which waitFor then returns.
        shadowOf(app.activity).receiveResult(picker.intent, resultCode, data);
        return TestApp.waitFor(reply);
    }

    @Test
    public void md5AndExternalFilesDir() throws Exception {
        TestApp app = TestApp.start();
        File file = new File(app.activity.getFilesDir(), "hello.txt");
        Files.write(file.toPath(), "hello".getBytes("UTF-8"));
        // The expected value is the hex MD5 of the five bytes of hello.
        assertEquals("5d41402abc4b2a76b9719d911017c592", call(app, "getFileMD5", file.getPath()));
        // A 10000-byte all-zero file checks the digest over a much longer input.
        Files.write(file.toPath(), new byte[10000]);
        assertEquals("b85d6fb9ef4260dcf1ce0a1b0bff80d3", call(app, "getFileMD5", file.getPath()));

        // A missing file gives a null reply value rather than an error.
        assertNull(call(app, "getFileMD5", new File(app.activity.getFilesDir(), "none").getPath()));

        // The argument is the subdirectory type, and the reply is the absolute path under
        // Android/data for this package; a null argument gives the base directory.
        String dir = (String) call(app, "getExternalFilesDir", "apk");
        assertEquals(app.activity.getExternalFilesDir("apk").getAbsolutePath(), dir);
        assertTrue(dir.endsWith("/Android/data/com.re.novalive.android/apk"));
        assertEquals(app.activity.getExternalFilesDir(null).getAbsolutePath(), call(app, "getExternalFilesDir", null));
    }

    @Test
    public void pickMusicAsksPermissionThenAnswersThePick() throws Exception {
        TestApp app = TestApp.start();
        installAudioPicker(app);
        // No permission is granted yet, so the plugin asks for it first.
        DartExecutor.PendingReply reply = app.dart.invokeMethod(CH, "pickMusic", null);
        TestApp.idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(app.activity).getLastRequestedPermission();
        // Request code 99999 covers both read and write storage permissions in one request.
        assertEquals(99999, asked.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                asked.requestedPermissions);
        // The reply waits on the permission answer.
        assertFalse(reply.isDone());

        shadowOf(app.activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // Delivering the grant to the activity is what lets the plugin go on and start the picker.
        app.activity.onRequestPermissionsResult(99999, asked.requestedPermissions, new int[] {0, 0});
        ShadowActivity.IntentForResult picker = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(274, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("audio/*", picker.intent.getType());
        shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/Music/song.mp3")));
        assertEquals("success: {fileName=song.mp3, filePath=/sdcard/Music/song.mp3}", TestApp.waitFor(reply).toString());
    }

    @Test
    public void pickMusicResults() throws Exception {
        TestApp app = TestApp.start();
        // With READ_EXTERNAL_STORAGE already granted, no permission request is made. With no
        // picker installed the intent does not resolve, which gives this error.
        shadowOf(app.activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals("error: DefaultPlugin, Can't handle the provided file type., null", app.call(CH, "pickMusic", null).toString());

        installAudioPicker(app);
        // Registers AudioProvider under com.test.audio so that the content URI below resolves to
        // its _data row.
        Robolectric.setupContentProvider(AudioProvider.class, "com.test.audio");
        assertEquals("success: {fileName=b.mp3, filePath=/storage/emulated/0/Music/b.mp3}",
                pick(app, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.test.audio/audio/7"))).toString());
        // An authority that no provider serves yields Failed to retrieve path.
        assertEquals("error: DefaultPlugin, Failed to retrieve path., null",
                pick(app, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.none/audio/7"))).toString());
        // RESULT_OK with no data intent is reported as an unknown activity error.
        assertEquals("error: DefaultPlugin, Unknown activity error, please fill an issue., null",
                pick(app, Activity.RESULT_OK, null).toString());
        // A cancelled pick succeeds with a null value rather than an error.
        assertEquals("success: null", pick(app, Activity.RESULT_CANCELED, null).toString());
    }

    @Test
    public void afterAConfigChangeThePickRunsOnTheNewActivity() throws Exception {
        TestApp app = TestApp.start();
        shadowOf(app.activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        installAudioPicker(app);
        // DefaultPlugin.instance is the plugin that TestApp.start attached; the test moves it to a
        // new activity by hand.
        DefaultPlugin plugin = DefaultPlugin.instance;
        Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityPluginBinding binding = new ActivityPluginBinding(recreated);
        // Detaches and then reattaches with a binding for the recreated activity, as the embedding
        // does on a configuration change.
        plugin.onDetachedFromActivityForConfigChanges();
        plugin.onReattachedToActivityForConfigChanges(binding);

        DartExecutor.PendingReply reply = app.dart.invokeMethod(CH, "pickMusic", null);
        // The picker must be launched from the recreated activity, not from the one TestApp
        // started.
        ShadowActivity.IntentForResult picker = shadowOf(recreated).getNextStartedActivityForResult();
        assertEquals(274, picker.requestCode);
        // onActivityResult returns true, so the plugin registered its result listener on the new
        // binding and handled code 274.
        assertTrue(binding.onActivityResult(274, Activity.RESULT_CANCELED, null));
        assertEquals("success: null", TestApp.waitFor(reply).toString());
    }

    @Test
    public void hFuncAndDecryptAnswerWhatNdkToolsGives() {
        TestApp app = TestApp.start();
        // In this test setup, both calls return the text argument unchanged.
        assertEquals("k9-secret", call(app, "hFunc", TestApp.map("text", "k9-secret")));
        assertEquals("cipher==", call(app, "decrypt", TestApp.map("text", "cipher==")));
    }
}
