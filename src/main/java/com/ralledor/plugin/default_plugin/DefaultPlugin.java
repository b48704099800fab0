/*
 * Bridges a Flutter method channel to Android services. It covers device, build and locale
 * queries, notification keep-alive service control, share and view intents, file hashing, APK
 * install, an audio file picker and window inset measurement. onAttachedToEngine creates the
 * channel and publishes the static instance. onAttachedToActivity stores the activity that most
 * handlers dereference, so those calls need an attached activity. onMethodCall dispatches on the
 * method name. Audio picking spans several callbacks: pickMusic parks its Result in pendingResult,
 * onRequestPermissionsResult or openAudioPicker launch the picker, and onActivityResult resolves
 * the chosen uri to a path on a worker thread before deliverPickResult answers on the UI thread.
 */
package com.ralledor.plugin.default_plugin;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.analytics.p_2;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.zzd;
import com.google.android.play.core.review.zzi;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;
import com.ralledor.plugin.default_plugin.badge.BadgeNumberManager;
import com.ralledor.plugin.default_plugin.utils.ApkUtils;
import com.ralledor.plugin.default_plugin.utils.CommandUtil;
import com.ralledor.plugin.default_plugin.utils.EmulatorCheckCallback;
import com.ralledor.plugin.default_plugin.utils.EmulatorCheckUtil;
import com.ralledor.plugin.default_plugin.utils.FileUtils;
import com.ralledor.plugin.default_plugin.utils.GAdsPrefetchTask;
import com.ralledor.plugin.default_plugin.utils.GetIPv6Address;
import com.ralledor.plugin.default_plugin.utils.ImageUtils;
import com.ralledor.plugin.default_plugin.utils.NotificationUtil;
import com.ralledor.plugin.default_plugin.utils.NotificationUtils;
import com.ralledor.safety.NdkTools;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultPlugin
        implements
        FlutterPlugin,
        io.flutter.embedding.engine.plugins.activity.ActivityAware,
        MethodChannel.MethodCallHandler,
        PluginRegistry.RequestPermissionsResultListener,
        PluginRegistry.ActivityResultListener {
    /**
     * Created in onAttachedToEngine and set to null in onDetachedFromEngine, so it is only usable
     * between those two callbacks.
     */
    public MethodChannel channel;
    private static final String TAG = "DefaultPlugin";
    /**
     * Set in onAttachedToActivity and cleared in onDetachedFromActivity. Handlers that call
     * methods on it directly need an activity to be attached when the call arrives.
     */
    public Activity activity;
    /// Application context of the attached FlutterEngine.
    public Context context;

    /**
     * Assigned at the end of onAttachedToEngine and cleared in onDetachedFromEngine. The static
     * helpers getActivity, openAudioPicker and deliverPickResult reach plugin state through it.
     */
    public static DefaultPlugin instance;


    // 国外广告id
    public GAdsPrefetchTask prefetchTask;
    /**
     * Cache filled by the getAaid prefetch callback. Once it holds a non-empty value, getAaid
     * answers from it without contacting Play services again.
     */
    public String aaid;
    // 安全底部高度
    public Integer tappableElementBottom;

    /**
     * Request code passed to startActivityForResult by openAudioPicker. onActivityResult ignores
     * any result that does not carry this code.
     */
    private static final int REQUEST_CODE_PICK_AUDIO = 274;
    /**
     * Result of the pickMusic call that is still in flight. Only one is held at a time, and a new
     * pickMusic call replaces it. Each path that replies sets it back to null so the same Result
     * is never answered twice.
     */
    public MethodChannel.Result pendingResult;
    /**
     * Static copy of the current activity binding, kept so onDetachedFromActivity can reach it and
     * then clear it.
     */
    public static ActivityPluginBinding activityBinding;

    /**
     * Returns null before engine attach or after engine detach. While the engine is attached but
     * no activity is, it returns the null activity field.
     */
    public static Activity getActivity() {
        if (instance == null) {
            return null;
        }
        return instance.activity;
    }

    /**
     * Asks for any openable audio document through ACTION_GET_CONTENT and starts the picker for a
     * result, to be answered in onActivityResult. getActivity() must be non-null here because its
     * package manager is used without a check. If no installed app can handle the intent, the
     * pending pickMusic call is failed immediately.
     */
    public static void openAudioPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivityForResult(intent, REQUEST_CODE_PICK_AUDIO);
        } else {
            if (instance.pendingResult != null) {
                instance.pendingResult.error("DefaultPlugin", "Can't handle the provided file type.", null);
            }
        }
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // The application context outlives any activity, so handlers such as showLiveNotification
        // fall back to it when no activity is attached.
        this.context = flutterPluginBinding.getApplicationContext();

        // The channel name must match the name the Dart side uses, or no call will reach
        // onMethodCall.
        this.channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "default_plugin_method_channel");
        this.channel.setMethodCallHandler(this);

        // The IPv6 lookup is scheduled here at engine attach, so it starts before any getIPv6 call
        // arrives.
        GetIPv6Address.scheduleIPv6Lookup();

        // The instance is published only after the channel is ready, so static helpers never see a
        // plugin without a channel.
        instance = this;
    }

    /**
     * Replies to the pending pickMusic call from any thread by posting the reply to the UI thread
     * through instance.activity, because channel results are answered on the platform thread.
     * instance and its activity must still be attached. On success the message is treated as a
     * path: "/storage/emulated/0/Music/a.mp3" yields fileName "a.mp3" and the same absolute
     * filePath. On failure the message becomes the error text.
     */
    public static void deliverPickResult(DefaultPlugin plugin, String message, boolean success) {
        instance.activity.runOnUiThread(() -> {
            // The check runs inside the posted runnable, so a result that was cleared before the
            // runnable runs is not answered again.
            if (plugin.pendingResult == null) {
                return;
            }
            if (success) {
                File file = new File(message.toString());
                Map<String, Object> result = new HashMap<>();
                result.put("fileName", file.getName());
                result.put("filePath", file.getAbsolutePath());
                plugin.pendingResult.success(result);

            } else {
                plugin.pendingResult.error("DefaultPlugin", message.toString(), null);
            }
            // Cleared after replying so that later callbacks for this request find nothing to
            // answer.
            plugin.pendingResult = null;
        });
    }

    /**
     * Answers each call by its method name. Most cases reply before returning. getEmulatorInfo,
     * getAaid (on a cache miss), pickMusic, requestReview and getTappableElementBottom (when
     * insets are not ready) hand result to a callback or store it and reply later. Unknown names
     * get notImplemented.
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "getPlatformVersion":
                result.success("Android " + android.os.Build.VERSION.RELEASE);
                break;
            case "showLiveNotification":
                String ownerName = call.argument("ownerName");
                // Prefers the activity but falls back to the application context, so the call
                // still works while no activity is attached.
                Context context = this.activity != null ? this.activity : this.context;
                if( context != null) {
                    Context appContext = context.getApplicationContext();
                    // The service is started only when notifications are enabled and the
                    // KeepLiveManager device check does not exclude this device. Otherwise the
                    // skip is only logged.
                    if (!NotificationUtil.areNotificationsEnabled(appContext)) {
                        Log.i("KeepLiveManager", "notification disabled, skip start");
                    } else if (KeepLiveManager.isHuaweiOreo()) {
                        // 跳过华为Android8.0, 8.1的设备
                        Log.i("KeepLiveManager" , "skip Huawei Android 8.0/8.1");
                    } else {
                        // The service is started only while the process lifecycle is at least
                        // STARTED. This matters because Android 12 and later reject foreground
                        // service starts made from the background with an exception.
                        boolean isForeground = ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
                        Log.i("KeepLiveManager", "startLiveService isForeground=" + isForeground);
                        if (isForeground) {
                            Intent intent = new Intent(appContext, KeepAliveService.class);
                            if (ownerName != null) {
                                intent.putExtra("ownerName", ownerName);
                            }
                            try {
                                // From Android O the service has to be started with
                                // startForegroundService. The platform then requires the service
                                // to call startForeground within a short time.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    ContextCompat.startForegroundService(appContext, intent);
                                } else {
                                    appContext.startService(intent);
                                }
                            } catch (Exception e) {
                                Log.e("KeepLiveManager", "startLiveService error: " + e.getMessage());
                            }
                        }
                    }
                } else {
                    Log.e("DefaultPlugin", "showLiveNotification context is null");
                }
                // Answers null even when the service was skipped or failed to start.
                result.success(null);
                break;
            case "cancelOngoingNotification":
                Context stopContext = this.activity != null ? this.activity : this.context;
                if(stopContext != null) {
                    // Stopping the service needs only a context, so this works with either the
                    // activity or the application context.
                    KeepLiveManager.stopLiveService(stopContext);
                }
                result.success(null);
                break;
            // Reads channel data embedded in the installed APK file. ChannelReader.getRaw returns
            // a JSON string. Every key is copied into a map, and the "channel" key is then split
            // out. For example, raw {"channel":"gp","k":"v"} gives channel "gp" with extras {k=v}.
            // If any step is missing or fails, the reply is an empty string rather than null.
            case "getWalleChannel":
                Context walleContext = this.activity != null ? this.activity : this.context;
                String channel = null;
                ChannelInfo channelInfo = null;
                if (walleContext != null) {
                    // 获取Walle渠道信息
                    String apkPath = null;
                    try {
                        // 通过ApplicationInfo获取
                        ApplicationInfo applicationInfo = walleContext.getApplicationInfo();
                        if (applicationInfo != null) {
                            // sourceDir is the path of the base APK that the channel data is read
                            // from.
                            apkPath = applicationInfo.sourceDir;
                        }
                    } catch (Throwable e) {
                    }

                    if (!TextUtils.isEmpty(apkPath)) {
                        File apkFile = new File(apkPath);
                        Map<String, String> baseMap = null;
                        try {
                            String baseInfo = ChannelReader.getRaw(apkFile);
                            if (baseInfo != null) {
                                JSONObject baseObjectInfo = new JSONObject(baseInfo);
                                Iterator iterator = baseObjectInfo.keys();
                                baseMap = new HashMap<>();
                                while (iterator.hasNext()) {
                                    String key = iterator.next().toString();
                                    // getString converts non-string JSON values to their string
                                    // form, so the map only holds Strings.
                                    baseMap.put(key, baseObjectInfo.getString(key));
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON discards the partial map, which makes the call answer
                            // an empty string.
                            e.printStackTrace();
                            baseMap = null;
                        }
                        if (baseMap != null) {
                            String channelStr = baseMap.get("channel");
                            // The channel key is removed so that the extras map passed to
                            // ChannelInfo holds only the remaining keys.
                            baseMap.remove("channel");
                            channelInfo = new ChannelInfo(channelStr, baseMap);
                        }
                    }
                }
                if(channelInfo != null) {
                    channel = channelInfo.getChannel();
                }
                result.success(channel != null ? channel : "");
                break;
            // Stops the keep-alive service first and then broadcasts an exit action. Components
            // registered for this exact action string must react to it. The reply is null whether
            // or not any context was available.
            case "exitApplication":
                Context exitContext = this.activity != null ? this.activity : this.context;
                if(exitContext != null) {
                    KeepLiveManager.stopLiveService(exitContext);
                }
                Intent broadcastIntent = new Intent("imbb.exit.app.action");
                if (this.activity != null) {
                    this.activity.sendBroadcast(broadcastIntent);
                }else if (this.context != null) {
                    this.context.sendBroadcast(broadcastIntent);
                }
                result.success(null);
                break;
            case "getAndroidDeviceInfo":
                // Double-brace initialisation builds an anonymous HashMap subclass. Values are
                // Strings, Integers and Lists, which the standard channel codec can encode. ABI
                // arrays are wrapped as Lists for the same reason.
                HashMap<String, Object> deviceMap = new HashMap<String, Object>() {{
                    put("board", Build.BOARD);
                    put("bootloader", Build.BOOTLOADER);
                    put("brand", Build.BRAND);
                    put("device", Build.DEVICE);
                    put("display", Build.DISPLAY);
                    put("fingerprint", Build.FINGERPRINT);
                    put("hardware", Build.HARDWARE);
                    put("host", Build.HOST);
                    put("id", Build.ID);
                    put("manufacturer", Build.MANUFACTURER);
                    put("model", Build.MODEL);
                    put("product", Build.PRODUCT);
                    put("supported32BitAbis", Arrays.asList(Build.SUPPORTED_32_BIT_ABIS));
                    put("supported64BitAbis", Arrays.asList(Build.SUPPORTED_64_BIT_ABIS));
                    put("supportedAbis", Arrays.asList(Build.SUPPORTED_ABIS));
                    put("tags", Build.TAGS);
                    put("type", Build.TYPE);
                    HashMap<String, Object> versionMap = new HashMap<String, Object>() {{
                        put("baseOS", Build.VERSION.BASE_OS);
                        put("previewSdkInt", Build.VERSION.PREVIEW_SDK_INT);
                        put("securityPatch", Build.VERSION.SECURITY_PATCH);
                        put("codename", Build.VERSION.CODENAME);
                        put("incremental", Build.VERSION.INCREMENTAL);
                        put("release", Build.VERSION.RELEASE);
                        put("sdkInt", Build.VERSION.SDK_INT);
                    }};
                    put("version", versionMap);
                    // getDisplayName(false, SHORT) gives the standard-time short name of the
                    // default zone, even while daylight saving time is in effect.
                    put("timeZone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
                }};
                result.success(deviceMap);
                break;
            // Needs an attached activity. Without READ_PHONE_STATE it answers ANDROID_ID straight
            // away. With the permission it still uses ANDROID_ID from Android Q, where regular
            // apps cannot read the hardware id. Below Q it asks TelephonyManager, and a
            // SecurityException leaves the reply as an empty string.
            case "getDeviceId":
                if (ContextCompat.checkSelfPermission(this.activity,
                        Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    result.success(Settings.Secure.getString(this.activity.getApplicationContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID));
                    return;
                }
                String deviceId = "";
                Context appContext = this.activity.getApplicationContext();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    deviceId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    TelephonyManager telephonyManager = (TelephonyManager) appContext
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    try {
                        deviceId = telephonyManager.getDeviceId();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
                result.success(deviceId);
                break;
            case "areNotificationEnabled":
                result.success(NotificationUtil.areNotificationsEnabled(this.activity));
                break;
            // The first entry of SUPPORTED_ABIS is the device's preferred ABI. Only names
            // containing "arm64" count: "arm64-v8a" gives true, while "x86_64" and "armeabi-v7a"
            // give false.
            case "is64bitCPU":
                String abi = null;
                String[] abis = Build.SUPPORTED_ABIS;
                if (abis.length > 0) {
                    abi = abis[0];
                }
                result.success(abi != null && abi.contains("arm64"));
                break;
            // Answers 1 or 0 rather than a boolean. The answer depends on the ABI folder name that
            // ends the package's nativeLibraryDir. For example, ".../lib/arm64" or
            // ".../lib/x86_64" gives 1, and ".../lib/arm" gives 0. An empty packageName means the
            // app itself. An unknown package, or no activity, gives 0.
            case "is64Bit":
                if (getActivity() == null) {
                    result.success(0);
                }else {
                    String packageName = call.argument("packageName");
                    String pkg = packageName != null && !packageName.isEmpty() ? packageName : getActivity().getPackageName();
                    try {
                        ApplicationInfo applicationInfo = getActivity().getApplicationContext()
                                .getPackageManager().getApplicationInfo(pkg, PackageManager.GET_SHARED_LIBRARY_FILES);
                        if (applicationInfo != null && applicationInfo.nativeLibraryDir != null
                                && (applicationInfo.nativeLibraryDir.endsWith("arm64") ||
                                applicationInfo.nativeLibraryDir.endsWith("x86_64"))) {
                            result.success(1);
                        } else {
                            result.success(0);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("defaultPlugin", e.getMessage());
                        result.success(0);
                    }
                }
                break;
            case "timeZone":
                result.success(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
                break;
            case "backToHome":
                // Passing true moves the whole task to the background even if this activity is not
                // the task root. The activity is not finished.
                this.activity.moveTaskToBack(true);
                result.success(null);
                break;
            // Reports root when ro.secure reads exactly "0". Otherwise, including when the
            // property is unreadable (null), it probes the listed su binary paths, and the first
            // path that exists ends the loop with true.
            case "isRooted":
                String roSecure = CommandUtil.getSystemProperty("ro.secure");
                if (roSecure == null || !"0".equals(roSecure)) {
                    boolean isRoot = false;
                    String[] paths = { "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
                            "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su" };
                    for (String path : paths) {
                        File file = new File(path);
                        if (file.exists()) {
                            isRoot = true;
                            break;
                        }
                    }
                    result.success(isRoot);
                } else {
                    result.success(true);
                }
                break;
            // MATCH_UNINSTALLED_PACKAGES also matches packages that were removed with their data
            // kept. On Android 11 and later, packages hidden by package visibility rules are not
            // found either. Any exception, an empty name or a missing activity leaves the answer
            // false.
            case "isInstalled":
                String packageName = call.argument("packageName");
                boolean installed = false;
                if (this.activity != null && !TextUtils.isEmpty(packageName)) {
                    try {
                        ApplicationInfo appInfo = this.activity.getPackageManager().getApplicationInfo(packageName,
                                PackageManager.MATCH_UNINSTALLED_PACKAGES);
                        installed = appInfo != null;
                    } catch (Exception e) {

                    }
                }
                result.success(installed);
                break;
            // The whole argument is the file path. A missing file answers null. Otherwise the file
            // is read in 8 KiB chunks into an MD5 digest, which produces 16 bytes that
            // FileUtils.bytesToHex formats. Read or digest failures answer null. Only an exception
            // outside the inner try, such as a null argument, answers an error.
            case "getFileMD5":
                String filePath = call.arguments.toString();
                try {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        result.success(null);
                        // This break leaves the switch, not a loop, so the hashing code below is
                        // skipped.
                        break;
                    }

                    MessageDigest digest = null;
                    FileInputStream in = null;
                    try {
                        byte buffer[] = new byte[1024 * 8];
                        int len;
                        digest = MessageDigest.getInstance("MD5");
                        in = new FileInputStream(file);
                        while ((len = in.read(buffer)) != -1) {
                            digest.update(buffer, 0, len);
                        }
                        result.success(FileUtils.bytesToHex(digest.digest()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        result.success(null);
                    } finally {
                        // The stream is closed in finally so the file handle is released on both
                        // the success path and the failure path.
                        if (in != null) {
                            try {
                                in.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    result.error("error", e.getMessage(), null);
                }
                break;
            case "getOaid":
                // oaid
                result.success(null);
                break;
            case "getMacAddress":
                // Answers the ANDROID_ID setting under this method name, and an empty string when
                // the setting is null.
                String androidId = Settings.Secure.getString(this.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                result.success(androidId != null ? androidId : "");
                break;
            case "hFunc":
                String hFuncText = call.argument("text");
                // The text argument goes to NdkTools.hFunc, and its return value is passed back as
                // is, including null.
                String hText = NdkTools.hFunc(hFuncText);
                result.success(hText);
                break;
            case "decrypt":
                String decryptText = call.argument("text");
                // Same pattern as hFunc, using NdkTools.decrypt.
                String strText = NdkTools.decrypt(decryptText);
                result.success(strText);
                break;
            // Reads a private field by reflection from the activity's concrete class.
            // getDeclaredField does not search superclasses, so the field must be declared on that
            // exact class. A missing field, an access failure or a non-String value is logged and
            // leaves "". A null field value is answered as null.
            case "getApplicationStartFrom":
                String startFrom = "";
                try{
                    Field field = this.activity.getClass().getDeclaredField("mStartFrom");
                    field.setAccessible(true);
                    startFrom = (String) field.get(this.activity);
                }catch (Throwable t){
                    Log.e(TAG,t.toString());
                }
                result.success(startFrom);
                break;
            // Answers the preferred ABI name, or "" when the device lists none.
            case "getCPUAbi": {
                String abi1 = null;
                String[] abis1 = Build.SUPPORTED_ABIS;
                if (abis1.length > 0) {
                    abi1 = abis1[0];
                }
                result.success(abi1 != null ? abi1 : "");
                break;
            }
            case "isUserAMonkey": {
                this.activity.getSystemService(Context.ACTIVITY_SERVICE);
                // isUserAMonkey is a static ActivityManager method that reports whether the UI is
                // being driven by the monkey test tool.
                result.success(ActivityManager.isUserAMonkey());
                break;
            }
            case "getEmulatorInfo":
                // The reply comes from the callback, so EmulatorCheckUtil must invoke
                // onEmulatorInfo exactly once for the Dart call to complete.
                EmulatorCheckUtil.getEmulatorInfo(this.activity, new EmulatorCheckCallback() {
                    @Override
                    public void onEmulatorInfo(HashMap<String, Object> info) {
                        result.success(info);
                    }
                });
                break;
            // Looks up a manifest meta-data entry by the name passed as the whole argument.
            // String.valueOf turns a missing key into the text "null" rather than a null reply. A
            // real null is answered only when the app has no meta-data bundle at all.
            case "getMetadata":
                String name = call.arguments.toString();
                Context metadataContext = this.activity.getApplicationContext();
                String metaValue = null;
                try {
                    Bundle metaData = metadataContext.getPackageManager()
                            .getApplicationInfo(metadataContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
                    if (metaData != null) {
                        metaValue = String.valueOf(metaData.get(name));
                        Log.i("PackageUtils", "in getMetadata name = " + name + ", value = " + metaValue);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                result.success(metaValue);
                break;
            // The text is built as "#title#" + content + " " + url, and the title tag is omitted
            // when empty. For example, title "Party", content "Join" and url "u" give "#Party#Join
            // u". A null content or url appears as the text "null". The boolean reply is whatever
            // ApkUtils.shareTextToApp returns for that target package.
            case "shareToWhatsApp":
                String whatsappContent = call.argument("content");
                String whatsappUrl = call.argument("url");
                String whatsappTitle = call.argument("title");
                String tag = "";
                if (!TextUtils.isEmpty(whatsappTitle)) {
                    tag = "#" + whatsappTitle + "#";
                }
                if (ApkUtils.shareTextToApp(this.activity, "com.whatsapp", tag + whatsappContent + " " + whatsappUrl)) {
                    result.success(true);
                } else {
                    result.success(false);
                }
                break;
            case "shareToZalo":
                String zaloContent = call.argument("content");
                String zaloUrl = call.argument("url");
                String zaloTitle = call.argument("title");
                // Unlike the case above, the title is joined to the content with no separator and
                // no empty check. Title "Hi", content "there" and url "u" give "Hithere u", and a
                // null title becomes "null".
                if (ApkUtils.shareTextToApp(this.activity, "com.zing.zalo", zaloTitle + zaloContent + " " + zaloUrl)) {
                    result.success(true);
                } else {
                    result.success(false);
                }
                break;
            case "shareToLine":
                String lineContent = call.argument("content");
                String lineUrl = call.argument("url");
                String lineTitle = call.argument("title");
                // Builds the text the same way as the case above, for a different target package.
                if (ApkUtils.shareTextToApp(this.activity, "jp.naver.line.android", lineTitle + lineContent + " " + lineUrl)) {
                    result.success(true);
                } else {
                    result.success(false);
                }
                break;
            // The imgData argument arrives as a byte array and is decoded into a Bitmap, which
            // ImageUtils stores so it can be shared through a content Uri. The chooser is shown
            // only when the target package can handle the send intent. The reply is true only in
            // that case, and false when the image is missing, the intent does not resolve, or any
            // step throws.
            case "shareToIns":
                Object imageArg = call.argument("imgData");
                if (imageArg != null) {
                    byte[] imageData = (byte[]) imageArg;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                    try {
                        Uri uri = ImageUtils.saveBitmapToUri(this.activity, bitmap);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.setPackage("com.instagram.android");

                        boolean isShared = false;
                        if (getActivity() != null && getActivity().getPackageManager().resolveActivity(shareIntent, 0) != null) {
                            getActivity().startActivity(Intent.createChooser(shareIntent, "Share to"));
                            isShared = true;
                        }
                        result.success(isShared);
                    } catch (Exception e) {
                        result.success(false);
                    }
                } else {
                    result.success(false);
                }
                break;
            case "shareToSys":
                String content = call.argument("content");
                String shareUrl = call.argument("url");
                String title = call.argument("title");
                // The three parts are joined with no separators, so content "a", url "u" and title
                // "t" give "tau".
                String shareText = title + content + shareUrl;
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    intent.setType("text/plain"); // 纯文本
                    // 不指定包名，弹出所有可用应用
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.activity.startActivity(Intent.createChooser(intent, "Share to"));
                } catch (Exception e) {
                    result.success(false);
                    break;
                }
                result.success(true);
                break;
            // Requires a non-empty address list and otherwise answers false. The plain-text extra
            // carries the HTML content rendered to styled text, and EXTRA_HTML_TEXT carries the
            // raw HTML. The reply is true once startActivity returns without throwing.
            case "shareTextToEmail":
                List<String> address = call.argument("address");
                String subject = call.argument("subject");
                String emailContent = call.argument("content");
                boolean success = false;
                if (address != null && !address.isEmpty()) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND); // 发送邮件的意图
                        intent.setData(Uri.parse("mailto:"));
                        String[] emails = new String[address.size()];
                        // toArray fills the presized array in list order, so the recipients keep
                        // the order the Dart side sent.
                        emails = address.toArray(emails);
                        intent.putExtra(Intent.EXTRA_EMAIL, emails); // 设置邮件地址
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject); // 设置邮件主题
                        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailContent)); // 设置邮件内容
                        intent.putExtra(Intent.EXTRA_HTML_TEXT, emailContent);
                        intent.setType("text/plain"); // 设置邮件格式
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.activity.startActivity(intent);// 打开邮件客户端

                        success = true;
                    } catch (Exception e) {

                    }
                }
                result.success(success);
                break;
            // A null argument asks for the app's base external files directory, and any other
            // argument names a subdirectory. If the platform returns null, the path is built by
            // hand. For example, package "a.b" with argument "logs" gives "<external
            // storage>/Android/data/a.b/files/logs", and the directories are created when missing.
            case "getExternalFilesDir":
                Object subdirectory = call.arguments;
                Context cx = this.activity;
                File dir = cx.getExternalFilesDir(
                        subdirectory == null ? null : subdirectory.toString());
                if (dir == null) {
                    if (subdirectory == null) {
                        dir = new File(
                                Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"
                                        + cx.getPackageName() + "/files");
                    } else {
                        dir = new File(
                                Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"
                                        + cx.getPackageName() + "/files/" + subdirectory);
                    }
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                }
                result.success(dir.getAbsolutePath());
                break;
            // The whole argument is the APK path. The FileProvider authority
            // "<package>.fileprovider" must match a provider declared in the manifest, and
            // getUriForFile throws for files outside that provider's configured paths. That
            // exception is not caught here. The reply is null whether or not the installer opened.
            case "installApk":
                String apkPath = call.arguments.toString();
                Context ctx = this.activity;
                File apkFile = new File(apkPath);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", apkFile);
                // The read grant lets the installer open the content Uri, which it could not
                // otherwise read.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    ctx.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result.success(null);
                break;
            case "setBadgeNumber":
                // The argument is unboxed to int, so a missing number throws before any badge
                // work. A fresh manager is built for each call and given the current activity.
                int badgeNumber = call.argument("number");
                BadgeNumberManager badgeNumberManager = new BadgeNumberManager();
                badgeNumberManager.activity = this.activity;
                badgeNumberManager.setBadgeNumber(badgeNumber);
                result.success(null);
                break;
            case "getLocale":
                Locale locale = Locale.getDefault();
                HashMap<String, Object> localeMap = new HashMap<>();
                // Falls back to zh/CN only when no default locale is available. Otherwise it
                // passes the language and country exactly as Locale reports them, which can
                // include an empty country.
                if (locale == null) {
                    localeMap.put("languageCode", "zh");
                    localeMap.put("countryCode", "CN");
                } else {
                    localeMap.put("languageCode", locale.getLanguage());
                    localeMap.put("countryCode", locale.getCountry());
                }
                result.success(localeMap);
                break;
            case "android_view_url":
                // Unlike android_open_intent, this starts the view intent without a resolve check
                // or catch.
                String url = call.arguments.toString();
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse(url));
                this.activity.startActivity(viewIntent);
                result.success(null);
                break;
            // Tries the data uri first, limited to the given package when one is set. Only if that
            // intent does not resolve does it try backupUrl, which is again started only when
            // something handles it. The reply is true even when neither intent opened.
            case "android_open_intent":
                String data = call.argument("data");
                String action = call.argument("action");
                String targetPackage = call.argument("package");
                String backupUrl = call.argument("backupUrl");
                try {
                    Intent dataIntent = new Intent(android.content.Intent.ACTION_VIEW);
                    dataIntent.setData(Uri.parse(data));
                    if (targetPackage != null && targetPackage.length() > 0) {
                        dataIntent.setPackage(targetPackage);
                    }
                    if (dataIntent.resolveActivity(this.activity.getPackageManager()) != null) {
                        this.activity.startActivity(dataIntent);
                    } else if (backupUrl != null && backupUrl.length() > 0) {
                        Intent backupIntent = new Intent(android.content.Intent.ACTION_VIEW);
                        backupIntent.setData(Uri.parse(backupUrl));
                        if (backupIntent.resolveActivity(this.activity.getPackageManager()) != null) {
                            this.activity.startActivity(backupIntent);
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    // ignore
                }
                result.success(true);
                break;
            case "getIPv6":
                String ipv6 = GetIPv6Address.ipv6Address;
                if (!ipv6.equals("0.0.0.0")) {
                    ipv6 = GetIPv6Address.getIPv6Address();
                }
                result.success(ipv6);
                break;
            case "getWifiIpAddress":
                WifiManager wifiManager = (WifiManager) this.activity.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                if (!wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);
                }
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                String ip = (ipAddress & 0xFF) + "." +
                        (ipAddress >> 8 & 0xFF) + "." +
                        (ipAddress >> 16 & 0xFF) + "." +
                        (ipAddress >> 24 & 0xFF);
                result.success(ip);
                break;
            // A cached non-empty id is answered at once. Otherwise Play services must report
            // status 0 (SUCCESS) before the prefetch runs. Its callback stores the id for later
            // calls and then answers. If Play services are unavailable, the reply is an empty
            // string and nothing is cached.
            case "getAaid": {
                if (aaid != null && !aaid.isEmpty()) {
                    result.success(aaid);
                } else {
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.activity,
                            GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
                        prefetchTask.prefetchAdId(
                                id -> {
                                    aaid = id;
                                    result.success(id);
                                }
                        );
                    } else {
                        result.success("");
                        return;
                    }
                }
                break;
            }
            // Loads a BuildConfig class by its fixed name and copies every public field into a map
            // keyed by field name. field.get(null) works only for static fields, so an instance
            // field throws and is skipped. If the class is missing, the reply is an empty map.
            case "getBuildConfig": {
                HashMap<String, Object> buildConfigMap = new HashMap<>();
                try {
                    Class<?> buildConfigClass = Class.forName("com.imbb.superstar.android.BuildConfig");
                    Field[] fields = buildConfigClass.getFields();
                    for (Field field : fields) {
                        try {
                            buildConfigMap.put(field.getName(), field.get(null));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result.success(buildConfigMap);
                break;
            }
            case "finishActivity":
                // Finishing the activity leads to onDetachedFromActivity, after which handlers
                // that need the activity cannot run.
                this.activity.finish();
                result.success(null);
                break;
            case "pickMusic":
                // The result is stored before branching so that both the granted path and the
                // permission path can answer it later, through onActivityResult or
                // openAudioPicker.
                instance.pendingResult = result;
                if (ContextCompat.checkSelfPermission(
                        getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openAudioPicker();
                } else {
                    // Request code 99999 is the code onRequestPermissionsResult checks before
                    // opening the picker.
                    ActivityCompat.requestPermissions(
                            getActivity(),
                            new String[]{
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
                            99999);
                }
                break;
            case "createAndroidNotificationChannels":
                // Create Android Notification Channels
                NotificationUtils.createNotificationChannels(this.activity);
                result.success(null);
                break;
            case "requestReview":
                Log.i("DefaultPlugin", "requestReview: called");

                Context activityContext = this.activity;
                // Prefers the application context and falls back to the activity when
                // getApplicationContext returns null.
                Context reviewContext = activityContext.getApplicationContext();
                if (reviewContext ==null){
                    reviewContext=activityContext;
                }
                zzd reviewManager = new zzd(new zzi(reviewContext));
                Task<ReviewInfo> request = reviewManager.requestReviewFlow();

                Log.i("DefaultPlugin", "requestReview: Requesting review flow");

                // The result and reviewManager are handed to the callback object, so this case
                // does not reply before returning.
                request.b(new p_2(this, result, reviewManager, 5));
                break;
            // Below API level 35 the reply is 0. From 35 on, the first measured bottom inset is
            // cached and reused. If the content view has no insets yet, a one-shot listener waits
            // for the next inset dispatch and a new one is requested.
            case "getTappableElementBottom": // android 15及以上的手机适配
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    result.success(0);
                } else {
                    if (this.tappableElementBottom != null) {
                        result.success(this.tappableElementBottom);
                    } else {
                        Activity activity = this.activity;
                        if (activity == null) {
                            result.error("-1", "activity is null", "");
                            return;
                        }
                        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                        if (rootView == null) {
                            result.error("-1", "rootView is null", "");
                            return;
                        }
                        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(rootView);
                        if (rootInsets != null) {
                            // The inset value is taken from the root insets, stored, and answered
                            // on the same call.
                            androidx.core.graphics.Insets insets = rootInsets.d(519);
                            this.tappableElementBottom = insets.bottom;
                            result.success(insets.bottom);
                        } else {
                            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                                // The null check lets only the first dispatch answer, and the
                                // listener removes itself right after, so the Result is not
                                // answered twice.
                                if (this.tappableElementBottom == null) {
                                    androidx.core.graphics.Insets tappable = insets.d(519);
                                    this.tappableElementBottom = tappable.bottom;
                                    result.success(tappable.bottom);
                                }
                                ViewCompat.setOnApplyWindowInsetsListener(v, null);
                                return insets;
                            });
                            // Requesting an inset pass makes sure the listener just installed
                            // receives a dispatch.
                            rootView.requestApplyInsets();
                        }
                    }
                }
                break;
            default:
                result.notImplemented();
        }
    }


    /**
     * Code 99998 is consumed with no action. Codes other than 99999 return false so other
     * listeners can handle them. For 99999 the picker is opened whenever a pickMusic call is
     * pending. grantResults are not inspected, and openAudioPicker answers on its own if no picker
     * app exists.
     */
    @Override
    public boolean onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        if (requestCode == 99998) {
            return true;
        }
        if (requestCode != 99999) {
            return false;
        }

        if (pendingResult != null) {
            openAudioPicker();
        }

        return false;
    }

    /**
     * Only REQUEST_CODE_PICK_AUDIO results are handled. RESULT_OK resolves the picked uri to a
     * file path on a new thread, because content resolver queries can block. RESULT_CANCELED
     * answers null. Any other result code answers an error. Each branch clears pendingResult,
     * either directly or through deliverPickResult.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent pickResult) {
        if (requestCode != REQUEST_CODE_PICK_AUDIO) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            // Start a loader in a new thread. The loader will send a reply
            // to mainThread when finished.
            new Thread(
                    () -> {
                        if (pickResult == null) {
                            deliverPickResult(
                                    DefaultPlugin.this,
                                    "Unknown activity error, please fill an issue.",
                                    false);
                            return;
                        }
                        Uri uri = pickResult.getData();
                        if (uri == null) {
                            deliverPickResult(
                                    DefaultPlugin.this,
                                    "Unknown activity error, please fill an issue.",
                                    false);
                            return;
                        }
                        Log.d(TAG, "onActivityResult: "+uri.toString());
                        Activity pickActivity = getActivity();
                        // Resolve the picked uri to a file system path
                        String path = null;
                        // Document uris are resolved per provider authority. Storage, downloads
                        // and media providers are each handled below, and other authorities leave
                        // path null.
                        if (DocumentsContract.isDocumentUri(pickActivity, uri)) {
                            Log.d("Fileutils", "getForApi19: DocumentsContract");
                            Log.d("Fileutils", "isExternalStorageDocument=" + uri.getAuthority());
                            if ("com.android.externalstorage.documents".equalsIgnoreCase(uri.getAuthority())) {
                                Log.d("Fileutils", "getForApi19: isExternalStorageDocument==");
                                String docId = DocumentsContract.getDocumentId(uri);
                                Log.d("Fileutils", "getForApi19: docIds==" + docId);
                                // A docId such as "primary:Music/a.mp3" becomes "<external
                                // storage>/Music/a.mp3". Ids for other volumes, such as a
                                // removable card, leave path null.
                                String[] split = docId.split(":");
                                if ("primary".equalsIgnoreCase(split[0])) {
                                    path = Environment.getExternalStorageDirectory().toString() + "/" + split[1];
                                }
                            } else {
                                Log.d("Fileutils", "isDownloadsDocument=" + uri.getAuthority());
                                if ("com.android.providers.downloads.documents".equalsIgnoreCase(uri.getAuthority())) {
                                    String id = DocumentsContract.getDocumentId(uri);
                                    Log.d("Fileutils", "getForApi19: id==" + id);
                                    if (!TextUtils.isEmpty(id)) {
                                        // Ids like "raw:/storage/emulated/0/Download/a.mp3"
                                        // already carry the real path after the prefix.
                                        if (id.startsWith("raw:")) {
                                            path = id.replaceFirst("raw:", "");
                                        } else {
                                            String[] contentUriPrefixes = {"content://downloads/public_downloads",
                                                    "content://downloads/my_downloads",
                                                    "content://downloads/all_downloads"};
                                            // A prefixed id such as "msf:123" keeps only "123".
                                            // Each downloads content uri is then tried in order,
                                            // the first non-null _data wins, and a parse or query
                                            // failure moves on to the next prefix.
                                            String rowId = id.contains(":") ? id.split(":")[1] : id;
                                            for (String contentUriPrefix : contentUriPrefixes) {
                                                try {
                                                    String found = FileUtils.getDataColumn(pickActivity,
                                                            ContentUris.withAppendedId(Uri.parse(contentUriPrefix),
                                                                    Long.parseLong(rowId)), null, null);
                                                    if (found != null) {
                                                        path = found;
                                                        break;
                                                    }
                                                } catch (Exception e) {
                                                    Log.e("Fileutils", "DownloadsDocument error,uri->" + uri, e);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    Log.d("Fileutils", "isMediaDocument=" + uri.getAuthority());
                                    if ("com.android.providers.media.documents".equalsIgnoreCase(uri.getAuthority())) {
                                        String docId = DocumentsContract.getDocumentId(uri);
                                        Log.d("Fileutils", "getForApi19: docId==" + docId);
                                        // An id such as "audio:42" queries the audio media table
                                        // for _id 42. Other media types leave contentUri null
                                        // before the lookup.
                                        String[] split = docId.split(":");
                                        Uri contentUri = null;
                                        if (TextUtils.equals("audio", split[0])) {
                                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                        }
                                        path = FileUtils.getDataColumn(pickActivity, contentUri, "_id=?",
                                                new String[]{split[1]});
                                    }
                                }
                            }
                        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                            Log.d("Fileutils", "getForApi19: content");
                            String[] projection = {"_data"};
                            // Other content uris are read through their _data column.
                            // try-with-resources closes the cursor, and any failure, including a
                            // provider without that column, leaves path null.
                            try (Cursor cursor = pickActivity.getContentResolver().query(uri, projection, null, null, null)) {
                                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                                if (cursor.moveToFirst()) {
                                    path = cursor.getString(columnIndex);
                                }
                            } catch (Exception e) {
                            }
                        } else if ("file".equals(uri.getScheme())) {
                            Log.d("Fileutils", "getForApi19: file");
                            // File uris already carry the absolute path.
                            path = uri.getPath();
                        }
                        if (path != null) {
                            deliverPickResult(DefaultPlugin.this, path, true);
                        } else {
                            deliverPickResult(
                                    DefaultPlugin.this, "Failed to retrieve path.", false);
                        }
                    })
                    .start();
            // Returns true right away so the activity treats the result as handled while the
            // worker thread is still resolving the path.
            return true;
        } else if (requestCode == REQUEST_CODE_PICK_AUDIO && resultCode == Activity.RESULT_CANCELED) {
            if (pendingResult != null) {
                pendingResult.success(null);
            }
            pendingResult = null;
            return true;
        } else if (requestCode == REQUEST_CODE_PICK_AUDIO) {
            if (pendingResult != null) {
                pendingResult.error("DefaultPlugin", "Unknown activity error, please fill an issue.", null);
            }
            pendingResult = null;
        }
        return false;
    }

    /**
     * Runs on the first attach and again on reattach after a configuration change. It stores the
     * binding in the static field and the activity in the instance. The new prefetch task holds
     * the activity only weakly, so it does not keep a destroyed activity alive. A cached aaid
     * survives the task being replaced.
     */
    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding activityPluginBinding) {
        activityBinding = activityPluginBinding;
        activityPluginBinding.f(this);
        activityBinding.d(this);
        this.activity = activityPluginBinding.getActivity();

        // 国外广告id
        GAdsPrefetchTask task = new GAdsPrefetchTask();
        task.contextRef = new WeakReference<>(activity);
        prefetchTask = task;
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding activityPluginBinding) {
        // Reattaching repeats the full attach, which updates the binding, the activity and the
        // prefetch task.
        onAttachedToActivity(activityPluginBinding);
    }

    /**
     * Clears the activity first, so handlers that guard against null stop using it. Then it
     * releases the static binding, and it does nothing further if the binding is already null.
     */
    @Override
    public void onDetachedFromActivity() {
        this.activity = null;
        if (activityBinding != null) {
            activityBinding.e(this);
            activityBinding.b(this);
            activityBinding = null;
        }
    }

    /**
     * Removes the call handler and drops the channel, the context and the static instance. After
     * this, getActivity returns null and the static helpers that dereference instance cannot be
     * used.
     */
    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        this.channel.setMethodCallHandler(null);
        this.channel = null;
        this.context = null;

        instance = null;
    }
}
