/*
 * Four buttons share the ClickAction class, told apart by the numbers 0 to 3 in layout order.
 * params is a companion field, so every instance shows the same value. It is shown on resume and
 * again when the fragment is unhidden, because show and hide do not call onResume.
 */
package com.re.novalive.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.action.ClickAction

import com.example.mix_plugin.NativeFragment

/**
 * The native page MixPlugin shows under "native_fragment": the arguments it was pushed with and
 * four buttons that go back to Flutter, push /recharge, push /wallet and send a message.
 */
class NativeTestFragment : NativeFragment() {

    companion object {
        /** The last arguments MixPlugin handed to the native page while pushListener is set. */
        var params: Map<*, *>? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.native_test_fragment, container, false)
        view.findViewById<View>(R.id.native_test_back).setOnClickListener(ClickAction(0))
        view.findViewById<View>(R.id.native_test_recharge).setOnClickListener(ClickAction(1))
        view.findViewById<View>(R.id.native_test_wallet).setOnClickListener(ClickAction(2))
        view.findViewById<View>(R.id.native_test_send).setOnClickListener(ClickAction(3))
        return view
    }

    override fun onResume() {
        super.onResume()
        showParams()
    }

    /** A page shown again shows the arguments of the push that showed it. */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            showParams()
        }
    }

    private fun showParams() {
        // With no params the text reads null, since toString on a null Map gives that string.
        // Before the view exists, the ?. calls skip the update.
        view?.findViewById<TextView>(R.id.native_test_params)?.text = params.toString()
    }
}
