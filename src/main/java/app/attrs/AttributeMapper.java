/*
 * Static helpers that register text and tint attributes with an Android PropertyMapper for view
 * inspection, plus three platform wrappers for the downloads Uri, a MediaSession and the status
 * bar contrast flag. Each map method passes an attribute name with a fixed resource id and returns
 * the int property id that later PropertyReader calls expect for that attribute.
 */
package app.attrs;

import android.content.Context;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public abstract class AttributeMapper {
    public static int mapTintMode(PropertyMapper mapper) {
        return mapper.mapObject("tintMode", 2130903645);
    }

    /**
     * Text size attributes use mapInt, so readers receive raw int values rather than objects.
     */
    public static int mapAutoSizeMinTextSize(PropertyMapper mapper) {
        return mapper.mapInt("autoSizeMinTextSize", 2130903105);
    }

    public static int mapButtonTintMode(PropertyMapper mapper) {
        return mapper.mapObject("buttonTintMode", 2130903137);
    }

    /**
     * The mapping turns the stored int into the label the inspector shows; mapIntEnum requires it.
     */
    public static int mapAutoSizeTextType(PropertyMapper mapper, IntFunction mapping) {
        return mapper.mapIntEnum("autoSizeTextType", 2130903108, mapping);
    }

    public static int mapCheckMarkTint(PropertyMapper mapper) {
        return mapper.mapObject("checkMarkTint", 2130903151);
    }
    public static int mapBackgroundTintMode(PropertyMapper mapper) {
        return mapper.mapObject("backgroundTintMode", 2130903114);
    }
    public static int mapCheckMarkTintMode(PropertyMapper mapper) {
        return mapper.mapObject("checkMarkTintMode", 2130903152);
    }
    public static int mapBackgroundTint(PropertyMapper mapper) {
        return mapper.mapObject("backgroundTint", 2130903113);
    }
    public static int mapDrawableTintMode(PropertyMapper mapper) {
        return mapper.mapObject("drawableTintMode", 2130903245);
    }


    public static int mapAutoSizeStepGranularity(PropertyMapper mapper) {
        return mapper.mapInt("autoSizeStepGranularity", 2130903107);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper mapper) {
        return mapper.mapInt("autoSizeMaxTextSize", 2130903104);
    }

    public static int mapDrawableTint(PropertyMapper mapper) {
        return mapper.mapObject("drawableTint", 2130903244);
    }

    public static int mapButtonTint(PropertyMapper mapper) {
        return mapper.mapObject("buttonTint", 2130903136);
    }

    public static int mapTint(PropertyMapper mapper) {
        return mapper.mapObject("tint", 2130903644);
    }
    /**
     * Uses the primary external volume; the MediaStore.Downloads collection exists only from API
     * 29.
     */
    public static Uri getDownloadsContentUri() {
        return MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
    }

    /**
     * Uses the constructor that takes session extras, which is available from API 29.
     */
    public static MediaSession createMediaSession(Context context, String tag, Bundle sessionExtras) {
        return new MediaSession(context, tag, sessionExtras);
    }

    public static void disableStatusBarContrastEnforcement(Window window) {
        // Passing false lets a transparent status bar stay as it is, without the system adding a
        // contrast scrim.
        window.setStatusBarContrastEnforced(false);
    }

}
