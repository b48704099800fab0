/*
 * A Kotlin zero-argument supplier whose kind picks the value it produces: scale-type, animation
 * player and decoder helpers, an input method leak cleaner chosen by a reflection probe, a random
 * integer, kotlinx.serialization serializers and descriptors, a lookup of character directionality
 * by value, and a coroutine debug hook. The instance holds only kind, so each invoke builds or
 * fetches its value again and nothing is cached between calls.
 */
package app.supplier;

import android.view.inputmethod.InputMethodManager;

import androidx.activity.ImmLeaksCleaner;

import com.google.firebase.sessions.ProcessData;
import com.google.firebase.sessions.SessionData;
import com.tencent.qgame1.animplayer.AnimView;
import com.tencent.qgame1.animplayer.Decoder;
import com.tencent.qgame1.animplayer.HardDecoder;
import com.tencent.qgame1.animplayer.util.ScaleTypeUtil;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;
import kotlin.text.CharDirectionality;
import kotlin.text.StringsKt;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class SupplierFunction implements Function0 {

    public final int kind;

    public SupplierFunction(int kind) {
        this.kind = kind;
    }

    /**
     * This constructor gives kind 11, which takes the default branch and returns the kotlin.Unit
     * descriptor; the serializer argument is not kept.
     */
    public SupplierFunction(ObjectSerializer serializer) {
        this.kind = 11;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
               return ScaleTypeUtil.a();
            case 1:
               return ScaleTypeUtil.c();
            case 2:
               return ScaleTypeUtil.b();
            case 3:
            {
                Lazy cleanerLazy = ImmLeaksCleaner.a;
                ImmLeaksCleaner.Cleaner cleaner;
                // The cleaner is only usable when all hidden IMM fields can be reached
                try {
                    // Each getDeclaredField throws NoSuchFieldException when the platform lacks
                    // that hidden field, which sends control to the fallback, so a valid cleaner
                    // is built only if all three lookups succeed.
                    InputMethodManager.class.getDeclaredField("mServedView").setAccessible(true);
                    InputMethodManager.class.getDeclaredField("mNextServedView").setAccessible(true);
                    InputMethodManager.class.getDeclaredField("mH").setAccessible(true);
                    cleaner = new ImmLeaksCleaner.ValidCleaner();
                } catch (NoSuchFieldException e) {
                    // The fallback is a shared instance read from a static field, so every failed
                    // probe returns the same object.
                    cleaner = ImmLeaksCleaner.FailedInitialization.a;
                }
                return cleaner;
            }
            case 4:
                // nextInt(2147418112) yields 0 to 2147418111, and adding 65536 shifts this to
                // 65536 through 2147483647. For example, the largest draw, 2147418111, becomes
                // exactly Integer.MAX_VALUE, so the sum never overflows and the result is never
                // below 65536.
                return Integer.valueOf(Random.Default.nextInt(2147418112) + 65536);
            case 5:
            {
                SessionData.Companion companion = SessionData.Companion;
                // Pairs the string serializer for keys with the process data serializer for
                // values, giving a map serializer.
                return new LinkedHashMapSerializer(StringSerializer.a, ProcessData.serializer.a);
            }
            case 6:
                return AnimView.a();
            case 7:
                return Decoder.a();
            case 8:
                return HardDecoder.c();
            case 9:
                // Maps each directionality's int value to its constant; toMap throws
                // IllegalStateException if two constants share a value.
                return java.util.Arrays.stream(CharDirectionality.values()).collect(java.util.stream.Collectors.toMap(CharDirectionality::getValue, d -> d));
            case 10:
                return DebugProbesImpl.a();
            default:
            {
                // Serial descriptor for the kotlin.Unit object
                SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                // The name is not blank, so this check passes.
                if (StringsKt.isBlank("kotlin.Unit")) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                }
                StructureKind.CLASS classKind = StructureKind.CLASS.a;
                StructureKind.OBJECT objectKind = StructureKind.OBJECT.a;
                // The two kind singletons differ, so the OBJECT descriptor is built rather than
                // rejected.
                if (objectKind.equals(classKind)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder("kotlin.Unit");
                // The empty type parameter array becomes an empty list in the descriptor.
                return new SerialDescriptorImpl("kotlin.Unit", objectKind, builder.b.size(), ArraysKt.toList(typeParameters),
                        builder);
            }
        }
    }

}
