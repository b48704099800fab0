package com.re.novalive.android

/**
 * Set on MixPlugin.mainFragment by the host that supplies the native page; MixPlugin refuses to create the native fragment without one.
 */
interface SetupMainFragmentListener
