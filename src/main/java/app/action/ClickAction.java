/*
 * Turns a click into one of four calls on the shared MixPlugin instance, chosen by the kind fixed
 * at construction: popping back to Flutter with a result, pushing one of two Flutter routes, or
 * sending a message to Flutter. Every branch first reads MixPlugin.instance and does nothing when
 * it is null, so clicks made before the plugin exists have no effect.
 */
package app.action;

import android.app.Activity;
import android.view.View;

import app.tasks.TaskRunner;

import com.example.mix_plugin.MixPlugin;
import com.example.mix_plugin.utils.MPLogUtils;
import com.example.mix_plugin.utils.MpLogLevel;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ClickAction implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0, 1 and 2 are named cases and any other value takes the
     * default message branch.
     */
    public final int kind;
    public ClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            {
                MixPlugin plugin = MixPlugin.instance;
        if (plugin != null) {
          // The two-entry map reaches Flutter as the result of the page being popped.
          plugin.pop2Flutter(
                  MapsKt.mapOf(
              new Pair[] {
                new Pair("result", "ok"),
                new Pair("source", "native_test")
              }
            )
          );
        }
                break;
            }
            case 1:
            {
                MixPlugin plugin = MixPlugin.instance;
        if (plugin != null) {
          plugin.push2Flutter("/recharge", MapsKt.mapOf(new Pair("refer", "native_test")));
        }
                break;
            }
            case 2:
            {
                MixPlugin plugin = MixPlugin.instance;
        if (plugin != null) {
          // An empty map, not null, is passed when the route takes no arguments.
          plugin.push2Flutter("/wallet", MapsKt.emptyMap());
        }
                break;
            }
            default:
            {
                MixPlugin plugin = MixPlugin.instance;
            if (plugin != null) {
              // The ts entry holds the click time in milliseconds, so each click builds a fresh
              // map.
              Map map =
                  MapsKt.mapOf(
                  new Pair[] {
                    new Pair("name", "mix_test"),
                    new Pair("ts", Long.valueOf(System.currentTimeMillis())),
                    new Pair("payload", "hello from native test page")
                  }
                );
              MpLogLevel logLevel = MPLogUtils.logLevel;
              boolean currentIsFlutter = plugin.currentIsFlutter;
              // The arguments and whether a Flutter page is current are logged before any dispatch
              // happens.
              MPLogUtils.log("sendMessage2flutter arguments: " + map + " currentIsFlutter:" + currentIsFlutter);
              Activity activity = plugin.activity;
              // The send is posted to the UI thread through the plugin's activity; with no
              // activity attached, the message is logged but not sent.
              if (activity != null) {
                activity.runOnUiThread(new TaskRunner(26, map, plugin));
              }
            }  break;
            }
        }
    }
}
