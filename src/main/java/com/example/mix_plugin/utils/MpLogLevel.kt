/*
 * MPLogUtils tests only for v, so e means no output at all.
 */
package com.example.mix_plugin.utils

/**
 * Log levels of MPLogUtils: v writes every message, e keeps the plug-in quiet.
 */
enum class MpLogLevel {
    v,
    e
}
