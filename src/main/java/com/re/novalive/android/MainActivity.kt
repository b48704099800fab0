/*
 * The activity registers itself with MixPlugin in three roles in onCreate, and attaches plug-ins
 * when the engine is configured.
 */
package com.re.novalive.android

import android.os.Bundle

import com.custom.image_picker.image_picker_custom.ImagePickerCustomPlugin
import com.example.mix_plugin.MixPlugin
import com.jalravia.flutter.FlutterTrackerPlugin
import com.ralledor.plugin.default_plugin.DefaultPlugin

import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine

/**
 * The launcher activity: hosts the Flutter fragment, attaches the app's four plug-ins to its
 * engine and supplies MixPlugin's native page.
 */
class MainActivity : FlutterFragmentActivity(), SetupMainFragmentListener, SetupPushListener, SetupPopListener {

    /** How the app was launched, the "startFrom" extra; DefaultPlugin's getApplicationStartFrom reads it. */
    private var mStartFrom: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        mStartFrom = intent?.getStringExtra("startFrom")
        // The three static hooks are set before super.onCreate, which builds the Flutter fragment
        // and its engine, so they are in place before the plug-ins attach.
        MixPlugin.mainFragment = this
        MixPlugin.pushListener = this
        MixPlugin.popListener = this
        super.onCreate(savedInstanceState)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // Adding an instance attaches it to this engine's channels. Each engine configuration adds
        // fresh instances.
        flutterEngine.plugins.add(DefaultPlugin())
        flutterEngine.plugins.add(ImagePickerCustomPlugin())
        flutterEngine.plugins.add(MixPlugin())
        flutterEngine.plugins.add(FlutterTrackerPlugin())
    }
}
