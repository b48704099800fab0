/*
 * Static wrappers for Android platform calls: registering broadcast receivers with flags or a
 * permission, creating and configuring notification channels, building an audio focus request,
 * reading a job service binder, and setting a configuration's colour mode. Each method makes one
 * call with fixed or passed-in values and keeps no state.
 */
package app.compat;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioFocusRequest;
import android.os.IBinder;

import androidx.core.app.JobIntentService;

/** Static wrappers around platform API calls. */
public abstract class ApiCompat {

  /**
   * Only senders holding the named permission can deliver to this receiver, and the null handler
   * means onReceive runs on the main thread.
   */
  public static void registerReceiverWithPermission(
      Context context, BroadcastReceiver receiver, IntentFilter intentFilter, int flags) {
    context.registerReceiver(
        receiver,
        intentFilter,
        "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST",
        null,
        flags);
  }

  /**
   * With VISIBILITY_PRIVATE, notifications on this channel show on a secure lock screen with their
   * contents hidden.
   */
  public static void makeChannelPrivateOnLockscreen(NotificationChannel notificationChannel) {
    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
  }

  public static void checkBypassDnd(NotificationChannel notificationChannel) {
    notificationChannel.canBypassDnd();
  }

  public static void setChannelLightColor(NotificationChannel notificationChannel) {
    notificationChannel.setLightColor(Color.BLUE);
  }

  public static void setChannelDescription(NotificationChannel notificationChannel) {
    notificationChannel.setDescription("This channel is used for important notifications.");
  }

  public static void enableChannelVibration(NotificationChannel notificationChannel) {
    notificationChannel.enableVibration(true);
  }

  /**
   * IMPORTANCE_LOW makes posts on this channel appear without sound.
   */
  public static NotificationChannel createAudioRecordingChannel() {
    return new NotificationChannel("AudioRecordingChannel", "Audio Capture", NotificationManager.IMPORTANCE_LOW);
  }

  /**
   * The caller chooses the id and importance, while the user-visible name is fixed.
   */
  public static NotificationChannel createPictureChannel(int importance, String channelId) {
    return new NotificationChannel(channelId, "com.luck.picture.lib", importance);
  }
  /**
   * IMPORTANCE_HIGH lets posts on this channel make sound and appear as heads-up notifications.
   */
  public static NotificationChannel createHighImportanceChannel() {
    return new NotificationChannel(
        "high_importance_channel", "High Importance Notifications",
        NotificationManager.IMPORTANCE_HIGH);
  }

  /**
   * focusGain must be one of the AudioManager AUDIOFOCUS_GAIN constants, or the builder throws
   * IllegalArgumentException.
   */
  public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int focusGain) {
    return new AudioFocusRequest.Builder(focusGain);
  }

  public static IBinder getJobServiceBinder(JobIntentService.JobServiceEngineImpl jobServiceEngine) {
    return jobServiceEngine.getBinder();
  }

  /**
   * colorMode packs the wide colour gamut and HDR bits together, so callers pass the combined
   * mask.
   */
  public static void setConfigurationColorMode(Configuration configuration, int colorMode) {
    configuration.colorMode = colorMode;
  }

  public static void registerContextReceiver(
      Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
    // On recent targets, receivers for non-system broadcasts must include RECEIVER_EXPORTED or
    // RECEIVER_NOT_EXPORTED in flags.
    context.registerReceiver(receiver, filter, flags);
  }

  public static void registerActivityReceiver(Activity activity, BroadcastReceiver receiver, IntentFilter filter) {
    // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app and the system.
    activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
  }
}
