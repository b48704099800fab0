package com.re.novalive.android

/**
 * Set on MixPlugin.pushListener by the host; while set, pushed and popped arguments reach NativeTestFragment.params.
 */
interface SetupPushListener
