/*
 * Drives the default plugin's device and app queries end to end through the Flutter method
 * channel, on a Robolectric device whose build, settings, packages, Wi-Fi and APK file the tests
 * set up first. Every check goes through call, which sends one method on the channel and fails
 * unless the reply is a success. install and appInfo add packages whose ApplicationInfo the tests
 * then edit, and apk writes the APK tail that the channel lookup reads. Tests that change the
 * default time zone or locale rely on restore to put them back.
 */
package com.ralledor.plugin.default_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Insets;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowInsets;

import com.ralledor.plugin.default_plugin.utils.GetIPv6Address;
import com.re.novalive.android.MainActivity;
import com.re.novalive.android.TestApp;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.File;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class DefaultPluginDeviceTest {
    /**
     * JUnit builds a new instance for each test, so these fields hold the defaults from before
     * that test changes them.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    /**
     * Runs after every test so that the zone and locale set in deviceInfoAnswersFromTheDevice do
     * not leak into later tests in the same JVM.
     */
    @After
    public void restore() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    /**
     * Sends method with args on the plugin's channel through TestApp and returns the reply value.
     * The reply's text is the assertion message, so a failure shows the error code and message the
     * plugin sent back.
     */
    static Object call(TestApp app, String method, Object args) {
        DartExecutor.PendingReply reply = app.call("default_plugin_method_channel", method, args);
        assertEquals(reply.toString(), DartExecutor.PendingReply.Kind.SUCCESS, reply.kind);
        return reply.value;
    }

    /**
     * Registers pkg with the shadow package manager under the given long version code. It returns
     * the ApplicationInfo looked up again through appInfo, so callers can set fields such as
     * nativeLibraryDir and have the plugin see them.
     */
    static ApplicationInfo install(String pkg, long version) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.setLongVersionCode(version);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return appInfo(pkg);
    }

    /**
     * Reads the ApplicationInfo stored for pkg in the shadow package manager. Tests write
     * nativeLibraryDir or metaData here and then expect the plugin's next call to see the change.
     */
    static ApplicationInfo appInfo(String pkg) {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo;
    }

    /** An APK's tail: a signing block (with Walle's pair when json is given), then the EOCD. */
    static File apk(String json) throws Exception {
        // With no json the block holds no pairs; otherwise the one pair takes 12 bytes (an 8-byte
        // length and a 4-byte ID) plus the value.
        byte[] value = json == null ? new byte[0] : json.getBytes("UTF-8");
        int pairs = json == null ? 0 : 12 + value.length;
        // The buffer holds the leading 8-byte block size, the pairs, the trailing 8-byte size, the
        // 16-byte magic and the 22-byte EOCD. Both size fields count everything after the leading
        // one, which is pairs + 24.
        ByteBuffer b = ByteBuffer.allocate(8 + pairs + 24 + 22).order(ByteOrder.LITTLE_ENDIAN).putLong(pairs + 24);
        if (json != null) {
            // The pair length counts the 4-byte ID and the value but not the length field itself.
            b.putLong(4 + value.length).putInt(0x71777777).put(value);
        }
        b.putLong(pairs + 24).put("APK Sig Block 42".getBytes("US-ASCII"));
        // The EOCD is its signature, eight zero bytes for the disk and entry counts, a zero
        // central directory size, a central directory offset equal to the end of the signing
        // block, and a zero comment length. For the JSON in deviceInfoAnswersFromTheDevice the
        // value is 24 bytes, pairs is 36, the file is 90 bytes and that offset is 68, which is
        // exactly where the EOCD begins.
        b.putInt(0x06054b50).putLong(0).putInt(0).putInt(8 + pairs + 24).putShort((short) 0);
        File file = File.createTempFile("base", ".apk");
        Files.write(file.toPath(), b.array());
        return file;
    }

    @Test
    public void deviceInfoAnswersFromTheDevice() throws Exception {
        // getApplicationStartFrom later reads this startFrom extra back as push.
        TestApp app = TestApp.start(new Intent(Intent.ACTION_MAIN).putExtra("startFrom", "push"));
        // The ANDROID_ID set here is what both getDeviceId and getMacAddress return below.
        Settings.Secure.putString(app.activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setSupportedAbis(new String[] {"arm64-v8a", "armeabi-v7a"});
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        Locale.setDefault(new Locale("vi", "VN"));
        install("com.whatsapp", 1);
        // Play services at version 12451000 lets getAaid produce an ID, while
        // aaidNeedsPlayServices shows that 12450999 gets none.
        install("com.google.android.gms", 12451000);
        // Points the app's sourceDir at a fake APK so that getWalleChannel reads the channel key
        // from the pair's JSON.
        app.activity.getApplicationInfo().sourceDir = apk("{\"channel\":\"gp\",\"k\":\"v\"}").getPath();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.23"));
        WifiManager wifiManager = app.activity.getSystemService(WifiManager.class);
        // Wi-Fi starts off so that the assertion after getWifiIpAddress shows that call turned it
        // on.
        wifiManager.setWifiEnabled(false);
        shadowOf(wifiManager).setConnectionInfo(wifi);

        // Android 15 and sdkInt 35 are what the emulated device reports.
        assertEquals("Android 15", call(app, "getPlatformVersion", null));
        Map<?, ?> device = (Map<?, ?>) call(app, "getAndroidDeviceInfo", null);
        assertEquals("Xiaomi", device.get("brand"));
        assertEquals("[arm64-v8a, armeabi-v7a]", device.get("supportedAbis").toString());
        assertEquals(35, ((Map<?, ?>) device.get("version")).get("sdkInt"));
        assertEquals("GMT+08:00", device.get("timeZone"));
        assertEquals("a1b2c3d4", call(app, "getDeviceId", null));
        assertEquals("a1b2c3d4", call(app, "getMacAddress", null));
        // is64bitCPU is true here, with arm64-v8a as the first supported ABI, and getCPUAbi
        // returns that first entry.
        assertEquals(true, call(app, "is64bitCPU", null));
        assertEquals("arm64-v8a", call(app, "getCPUAbi", null));
        assertEquals("GMT+08:00", call(app, "timeZone", null));
        assertEquals("{countryCode=VN, languageCode=vi}", call(app, "getLocale", null).toString());
        assertEquals(false, call(app, "isUserAMonkey", null));
        assertEquals("{VERSION_NAME=1.0.0, APPLICATION_ID=com.imbb.superstar.android, BUILD_TYPE=debug, VERSION_CODE=1, "
                + "DEBUG=true}", call(app, "getBuildConfig", null).toString());
        assertEquals("push", call(app, "getApplicationStartFrom", null));
        assertEquals(false, call(app, "isRooted", null));
        assertEquals(false, ((Map<?, ?>) call(app, "getEmulatorInfo", null)).get("isEmulator"));
        assertEquals(true, call(app, "isInstalled", TestApp.map("packageName", "com.whatsapp")));
        assertEquals("gp", call(app, "getWalleChannel", null));
        // getIPv6 is compared with GetIPv6Address's current value rather than a literal address.
        assertEquals(GetIPv6Address.getIPv6Address(), call(app, "getIPv6", null));
        assertEquals("192.168.1.23", call(app, "getWifiIpAddress", null));
        assertTrue(wifiManager.isWifiEnabled());
        // No OAID is available in this setup, so the reply value is null.
        assertEquals(null, call(app, "getOaid", null));
        Object aaid = call(app, "getAaid", null);
        // 36 characters is the length of a hyphenated UUID string.
        assertEquals(36, aaid.toString().length());
        shadowOf(app.activity.getPackageManager()).deletePackage("com.google.android.gms");
        // Once Play services is removed, getAaid still returns the first ID, so the value from the
        // earlier call is kept.
        assertEquals(aaid, call(app, "getAaid", null));
        // With the fully started activity, the tappable bottom inset comes back as 0.
        assertEquals(0, call(app, "getTappableElementBottom", null));
    }

    @Test
    public void packageAndAbiChecks() {
        TestApp app = TestApp.start();
        // With x86_64 listed first, is64bitCPU answers false even though arm64-v8a is also
        // supported.
        ShadowBuild.setSupportedAbis(new String[] {"x86_64", "arm64-v8a"});
        assertEquals(false, call(app, "is64bitCPU", null));
        // is64Bit goes by the last directory of nativeLibraryDir: arm64 and x86_64 give 1, and arm
        // gives 0.
        appInfo(app.activity.getPackageName()).nativeLibraryDir = "/data/app/novalive/lib/arm64";
        install("com.x86.game", 1).nativeLibraryDir = "/data/app/game/lib/x86_64";
        install("com.arm.game", 1).nativeLibraryDir = "/data/app/arm/lib/arm";
        // Without args, is64Bit checks this app's own package.
        assertEquals(1, call(app, "is64Bit", null));
        assertEquals(1, call(app, "is64Bit", TestApp.map("packageName", "com.x86.game")));
        assertEquals(0, call(app, "is64Bit", TestApp.map("packageName", "com.arm.game")));
        // An unknown package answers 0 here, and isInstalled answers false both for it and for an
        // empty package name.
        assertEquals(0, call(app, "is64Bit", TestApp.map("packageName", "com.unknown.app")));
        assertEquals(false, call(app, "isInstalled", TestApp.map("packageName", "com.unknown.app")));
        assertEquals(false, call(app, "isInstalled", TestApp.map("packageName", "")));
        Bundle meta = new Bundle();
        meta.putInt("ROOM_LIMIT", 7);
        appInfo(app.activity.getPackageName()).metaData = meta;
        // getMetadata turns the int into its string form, and a missing key comes back as the
        // string null, not a null value.
        assertEquals("7", call(app, "getMetadata", "ROOM_LIMIT"));
        assertEquals("null", call(app, "getMetadata", "MISSING"));
    }

    @Test
    public void rootEmulatorAndChannelBranches() throws Exception {
        TestApp app = TestApp.start();
        // ro.secure set to 0 makes isRooted true, and setting it back to 1 makes it false again.
        ShadowSystemProperties.override("ro.secure", "0");
        assertEquals(true, call(app, "isRooted", null));
        ShadowSystemProperties.override("ro.secure", "1");
        assertEquals(false, call(app, "isRooted", null));
        // A fingerprint starting with generic sets genericFingerprint and, with it, isEmulator.
        ShadowBuild.setFingerprint("generic/sdk_gphone64/emu64a:15");
        Map<?, ?> emulator = (Map<?, ?>) call(app, "getEmulatorInfo", null);
        assertEquals(true, emulator.get("genericFingerprint"));
        assertEquals(true, emulator.get("isEmulator"));
        // An APK with no pairs gives an empty channel, and so does one whose pair value is not
        // JSON.
        app.activity.getApplicationInfo().sourceDir = apk(null).getPath();
        assertEquals("", call(app, "getWalleChannel", null));
        app.activity.getApplicationInfo().sourceDir = apk("channel=gp").getPath();
        assertEquals("", call(app, "getWalleChannel", null));
    }

    @Test
    public void aaidNeedsPlayServices() {
        // Without Play services installed, getAaid returns an empty string.
        TestApp app = TestApp.start();
        assertEquals("", call(app, "getAaid", null));
        // One version below the one used in deviceInfoAnswersFromTheDevice still yields an empty
        // string, so 12451000 is the lowest version seen to work here.
        install("com.google.android.gms", 12450999);
        assertEquals("", call(app, "getAaid", null));
    }

    @Test
    public void tappableBottomWaitsForInsets() {
        // The activity is only created, not resumed, so no window insets have been applied when
        // the call arrives.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        DartExecutor dart = controller.get().getFlutterEngine().getDartExecutor();
        DartExecutor.PendingReply reply = dart.invokeMethod("default_plugin_method_channel", "getTappableElementBottom", null);
        TestApp.idle();
        // The reply stays pending after the looper idles, so the plugin waits for insets instead
        // of answering 0.
        assertFalse(reply.isDone());
        // Sets a top inset of 30 and a bottom inset of 48; the reply completes with the bottom
        // value as soon as the insets are dispatched.
        controller.get().findViewById(android.R.id.content).dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 30, 0, 48)).build());
        assertEquals("success: 48", reply.toString());
        // A later call completes with the same 48 without another dispatch.
        assertEquals("success: 48", TestApp.waitFor(
                dart.invokeMethod("default_plugin_method_channel", "getTappableElementBottom", null)).toString());
    }
}
