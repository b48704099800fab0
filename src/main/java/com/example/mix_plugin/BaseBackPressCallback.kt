/*
 * A back-press callback that starts disabled, so handleOnBackPressed runs only after something
 * enables it.
 */
package com.example.mix_plugin

import androidx.activity.OnBackPressedCallback

class BaseBackPressCallback : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        throw NullPointerException()
    }
}
