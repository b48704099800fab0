/*
 * Checks that WindowInsetsListener adds the navigation-bar bottom inset to a fixed bottom padding
 * and returns the insets it was given. It also checks that the listener reports its amount to an
 * input-stream observer. A single Robolectric test drives the listener by hand with a built
 * WindowInsetsCompat, so no real window is needed.
 */
package app.ui.insets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.input.ObservableInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsListenerTest {
    @Test
    public void bottomPaddingIsAmountPlusInset() {
        // A bare view in the Robolectric application context is enough, because the listener only
        // reads and writes its padding.
        var view = new View(RuntimeEnvironment.getApplication());
        int navigation = WindowInsets.Type.navigationBars();
        // Only the navigation-bar type carries an inset, a 48-pixel bottom, so any bottom padding
        // beyond the fixed amount must come from that inset.
        var compat = new WindowInsetsCompat(new WindowInsets.Builder()
                .setInsets(navigation, Insets.of(0, 0, 0, 48)).build());
        var padding = new WindowInsetsListener(16, 0);
        // The listener is applied twice, and the padding is still 64 rather than 112, so a
        // repeated apply sets the padding from the base amount and does not add onto the padding
        // left by the earlier pass.
        padding.onApplyWindowInsets(view, compat);
        assertSame(compat, padding.onApplyWindowInsets(view, compat));
        // 16 from the constructor plus the 48-pixel inset gives 64.
        assertEquals(64, view.getPaddingBottom());
        // A second listener, built with the navigation type as its first argument, returns insets
        // whose bottom reads 0 for the queried type mask.
        assertEquals(0, new WindowInsetsListener(navigation, 1).onApplyWindowInsets(view, compat)
                .getInsets(519).bottom);
        List<Integer> data = new ArrayList<>();
        // The observer collects every value passed to data; accept must call it exactly once with
        // the amount 16.
        padding.accept(new ObservableInputStream.Observer() {
            public void data(int value) { data.add(value); }
        });
        assertEquals(List.of(16), data);
    }
}
