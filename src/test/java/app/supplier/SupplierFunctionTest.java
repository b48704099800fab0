/*
 * Invokes SupplierFunction for every kind from 0 through 11 and checks a selection of what they
 * supply: three scale types, a leak cleaner, an int of at least 65536, a map serializer, a
 * main-looper handler, a directionality map and the kotlin.Unit descriptor.
 */
package app.supplier;

import static android.widget.ImageView.ScaleType.CENTER_CROP;
import static android.widget.ImageView.ScaleType.FIT_CENTER;
import static android.widget.ImageView.ScaleType.FIT_XY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ImmLeaksCleaner;

import com.google.firebase.sessions.ProcessData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.text.CharDirectionality;

import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.LinkedHashMapSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupplierFunctionTest {
    @Test
    public void eachKindSuppliesItsValue() {
        List<Object> got = new ArrayList<>();
        // Kinds 7, 8 and 10 are invoked, but their results go unchecked, so for them the test only
        // shows that they do not throw.
        for (int kind = 0; kind <= 11; kind++) got.add(new SupplierFunction(kind).invoke());
        assertEquals(List.of(FIT_XY, CENTER_CROP, FIT_CENTER), got.subList(0, 3));
        assertTrue(got.get(3) instanceof ImmLeaksCleaner.ValidCleaner && (int) got.get(4) >= 65536);
        // Kind 5's map serializer must use ProcessData.serializer.a for its values, the same
        // object.
        assertSame(ProcessData.serializer.a, ((LinkedHashMapSerializer<?, ?>) got.get(5)).valueSerializer);
        assertSame(Looper.getMainLooper(), ((Handler) got.get(6)).getLooper());
        // Kind 9's map is keyed by ints, and key 1 must map to RIGHT_TO_LEFT.
        assertEquals(CharDirectionality.RIGHT_TO_LEFT, ((Map<?, ?>) got.get(9)).get(1));
        var unit = (SerialDescriptorImpl) got.get(11);
        // The Unit descriptor has no elements, and its kind is the OBJECT kind's a.
        assertEquals("kotlin.Unit 0", unit.serialName + " " + unit.elementsCount);
        assertSame(StructureKind.OBJECT.a, unit.kind);
    }
}
