/*
 * Holds one integer amount that each callback applies in its own way. As an insets listener, kind
 * 0 sets the view's bottom padding from amount plus the bottom inset and returns the insets
 * unchanged. Any other kind returns rebuilt insets made with builder.b(amount, Insets.NONE). As an
 * IOConsumer, it passes amount to the observer's data method.
 */
package app.ui.insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import org.apache.commons.io.function.IOConsumer
import org.apache.commons.io.input.ObservableInputStream

class WindowInsetsListener(
    val amount: Int,
    val kind: Int,
) : OnApplyWindowInsetsListener, IOConsumer<ObservableInputStream.Observer> {

    override fun onApplyWindowInsets(
        view: View,
        compat: WindowInsetsCompat,
    ): WindowInsetsCompat {
        when (kind) {
            0 -> {
                val insets = compat.getInsets(519)
                // Example: amount 16 with a bottom inset of 48 gives a bottom padding of 64. The
                // padding is recomputed on every dispatch, so it never accumulates.
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    amount + insets.bottom,
                )
                return compat
            }
            else -> {
                val builder = WindowInsetsCompat.Builder(compat)
                builder.b(amount, Insets.NONE)
                return builder.build()
            }
        }
    }

    override fun accept(observer: ObservableInputStream.Observer) {
        observer.data(amount)
    }
}
