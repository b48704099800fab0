/*
 * Logging starts off because logLevel begins at e. @JvmField and @JvmStatic let Java code set
 * MPLogUtils.logLevel and call MPLogUtils.log directly.
 */
package com.example.mix_plugin.utils

import android.util.Log

/**
 * The mix plug-in's log. MixPlugin's enableLog and disableLog switch logLevel; messages reach
 * android.util.Log only while it is v.
 */
object MPLogUtils {
    private const val TAG = "MixPlugin"

    @JvmField
    var logLevel: MpLogLevel = MpLogLevel.e

    @JvmStatic
    fun log(message: String) {
        if (logLevel == MpLogLevel.v) {
            Log.d(TAG, message)
        }
    }
}
