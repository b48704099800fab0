/*
 * Exercises DeferredAction and SrcBitmapFunction on Robolectric objects; the integer passed with
 * each DeferredAction selects its behaviour for the object beside it. Kind 5 relaunches from an
 * activity, kind 1 yields a value held in the activity's view-model store, kind 6 makes a fresh
 * iterator over an array, kinds 8 and 9 produce serialization descriptors and classes, and kind 0
 * returns the plugin's resource list. SrcBitmapFunction writes its argument onto a Src, with the
 * variant choosing between the bitmap and the url.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import androidx.activity.ComponentActivity;

import com.tencent.qgame1.animplayer.mix.MixAnimPlugin;
import com.tencent.qgame1.animplayer.mix.Resource;
import com.tencent.qgame1.animplayer.mix.Src;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.ContextAwareKt;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {
    @Test
    public void deferredActionsAndSourceCallbacks() {
        var activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        new DeferredAction(5, activity).invoke();
        var relaunch = shadowOf(activity).getNextStartedActivity();
        // The relaunch must name the launcher activity class and carry exactly this flag value,
        // with no package set.
        assertEquals("com.re.novalive.android.MainActivity 67108864 null",
                relaunch.getComponent().getClassName() + " " + relaunch.getFlags() + " " + relaunch.getPackage());
        // Kind 1's result must be one of the values the store's map already holds, not a detached
        // object.
        assertTrue(activity.getViewModelStore().map.containsValue(new DeferredAction(1, activity).invoke()));
        String[] array = {"a"};
        var iterator = (Iterator<?>) new DeferredAction(6, array).invoke();
        iterator.next();
        // Each kind-6 call makes a new iterator over the one-element array, so advancing the first
        // leaves the second still unread.
        assertTrue(((Iterator<?>) new DeferredAction(6, array).invoke()).hasNext() && !iterator.hasNext());
        var polymorphic = new PolymorphicSerializer<>();
        polymorphic.a = Reflection.getOrCreateKotlinClass(String.class);
        // Kind 8 wraps a descriptor named kotlinx.serialization.Polymorphic with elements type and
        // value, and its context is the class stored in polymorphic.a.
        var bound = (ContextAwareKt.ContextDescriptor) new DeferredAction(8, polymorphic).invoke();
        var descriptor = (SerialDescriptorImpl) bound.original;
        assertEquals("kotlinx.serialization.Polymorphic [type, value]",
                descriptor.serialName + " " + descriptor.elementNames);
        // Kind 9, given a list holding the type of String, returns the same class object the
        // descriptor was bound to.
        assertEquals(List.of(polymorphic.a, polymorphic.a), List.of(bound.context,
                new DeferredAction(9, new ArrayList<>(List.of(Reflection.typeOf(String.class)))).invoke()));

        var mix = new MixAnimPlugin();
        mix.resources.add(new Resource());
        var src = new Src();
        var bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // Variant 0 stores the bitmap on the Src and variant 1 stores the string as its url.
        new SrcBitmapFunction(src, mix, 0).invoke(bitmap);
        new SrcBitmapFunction(src, mix, 1).invoke("text");
        // Kind 0 on the plugin returns a list equal to its resources, here holding the one added
        // Resource.
        assertTrue(src.bitmap == bitmap && src.url.equals("text")
                && new DeferredAction(0, mix).invoke().equals(mix.resources));
    }
}
