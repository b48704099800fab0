package com.re.novalive.android

/**
 * Set on MixPlugin.popListener by the host; while set, sendMessage2Native echoes its arguments.
 */
interface SetupPopListener
