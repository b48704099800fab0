/*
 * The activity list is filled and emptied by the lifecycle callbacks registered in onCreate. It
 * holds each activity created and not yet destroyed, and exitApp walks it. The exit broadcast is
 * handed to RunnableAction 0, which RunnableActionTest shows finishing activities and killing the
 * process.
 */
package com.re.novalive.android

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Process

import app.action.RunnableAction
import app.compat.ApiCompat

/**
 * Keeps the app's live activities, and exits the app when DefaultPlugin's exitApplication sends
 * "imbb.exit.app.action".
 */
class MainApplication : Application() {

    companion object {
        val activities = mutableListOf<Activity>()

        /** Finishes every activity of the app, then ends its process. */
        fun exitApp() {
            // toList copies first, so removals made by onActivityDestroyed cannot change the list
            // being walked.
            activities.toList().forEach { it.finish() }
            // The process ends right after finish is requested, so an activity may never reach
            // onDestroy.
            Process.killProcess(Process.myPid())
        }
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        val exitReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                RunnableAction(0).run()
            }
        }
        // RECEIVER_NOT_EXPORTED accepts this action only from inside the app.
        ApiCompat.registerContextReceiver(this, exitReceiver, IntentFilter("imbb.exit.app.action"), Context.RECEIVER_NOT_EXPORTED)
    }
}
