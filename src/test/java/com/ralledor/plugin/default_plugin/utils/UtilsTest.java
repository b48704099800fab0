/*
 * Unit checks for helpers the plugin uses: file hex and media path lookup, bitmap sharing through
 * a FileProvider, the notification permission check, the IPv6 lookup and the advertising ID
 * prefetch. Media lets a test control what a path query returns. The last two helpers finish on
 * the main looper, so the test idles it before reading their results.
 */
package com.ralledor.plugin.default_plugin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * Query echoes the selection string back as the only row in every requested column, so the
     * selection passed to getDataColumn decides the path it gets back; a null selection gives an
     * empty cursor.
     */
    public static class Media extends FileProvider {
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            var rows = new MatrixCursor(projection);
            if (selection != null) rows.addRow(new Object[] {selection});
            return rows;
        }
    }

    @Test
    public void filesImagesAndNotifications() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        var activity = Robolectric.buildActivity(Activity.class).setup().get();
        var uri = Uri.parse("content://media/external/audio/1");
        // bytesToHex writes two lowercase hex digits per byte, so -1 becomes ff, and returns null
        // for an empty array. getDataColumn returns null when the cursor has no row.
        assertEquals(Arrays.asList("0aff00", null, "/sdcard/a.mp3", null),
                Arrays.asList(FileUtils.bytesToHex(new byte[] {10, -1, 0}), FileUtils.bytesToHex(new byte[0]),
                FileUtils.getDataColumn(activity, uri, "/sdcard/a.mp3", null),
                FileUtils.getDataColumn(activity, uri, null, null)));
        var saved = ImageUtils.saveBitmapToUri(activity, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The bitmap is written to insShare.jpg in the files directory, and the returned URI is
        // the fileprovider URI for that file.
        assertEquals("content://com.re.novalive.android.fileprovider/files/insShare.jpg", saved.toString());
        new File(activity.getFilesDir(), "insShare.jpg").delete();
        // A directory in place of the file makes the next save throw FileNotFoundException.
        new File(activity.getFilesDir(), "insShare.jpg").mkdir();
        assertThrows(FileNotFoundException.class,
                () -> ImageUtils.saveBitmapToUri(activity, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        boolean denied = NotificationUtil.areNotificationsEnabled(activity);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Checks in one assertion that the result is false before the grant and true after it.
        assertTrue(!denied && NotificationUtil.areNotificationsEnabled(activity));
    }

    @Test
    public void addressLookupAndAdIdPrefetch() throws Exception {
        // Clears the cached address so that the value read after idling comes from this lookup.
        GetIPv6Address.ipv6Address = null;
        GetIPv6Address.scheduleIPv6Lookup();
        shadowOf(Looper.getMainLooper()).idle();
        var address = GetIPv6Address.ipv6Address;
        var groups = address.split(":");
        assertTrue(address, address.equals("0.0.0.0") || (groups.length == 8 || groups.length == 6)
                && !address.contains("%") && !groups[0].matches(".*f[ec].*"));
        var app = RuntimeEnvironment.getApplication();
        List<String> ids = new ArrayList<>();
        var task = new GAdsPrefetchTask();
        // contextRef is set directly before prefetchAdId runs.
        task.contextRef = new WeakReference<>(app);
        task.prefetchAdId(ids::add);
        // Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper each time,
        // because the callback arrives through the main looper some time after the call.
        for (int i = 0; i < 500 && ids.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Expects exactly one ID, the same one AdvertisingIdClient reports for this app.
        assertEquals(List.of(AdvertisingIdClient.getAdvertisingIdInfo(app).getId()), ids);
    }
}
