/*
 * A native screen fragment that logs each lifecycle step and, on creation, marks native as the top
 * screen in the plugin. MixPlugin finds it by the "native_fragment" tag. Among these overrides,
 * only onResume stays open.
 */
package com.example.mix_plugin

import android.content.Context
import android.os.Bundle

import com.example.mix_plugin.utils.MPLogUtils

open class NativeFragment : BaseFragment() {

    companion object {}

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        MPLogUtils.log("NativeFragment onAttach")
        this.getContext()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MPLogUtils.log("NativeFragment onCreate")
        // Lets pop2Flutter act; nothing happens when no plugin instance is attached.
        MixPlugin.instance?.currentIsFlutter = false
    }

    final override fun onStart() {
        super.onStart()
        MPLogUtils.log("NativeFragment onStart")
    }

    open override fun onResume() {
        super.onResume()
        MPLogUtils.log("NativeFragment onResume")
    }

    final override fun onPause() {
        super.onPause()
        MPLogUtils.log("NativeFragment onPause")
    }

    final override fun onStop() {
        super.onStop()
        MPLogUtils.log("NativeFragment onStop")
    }
}
