// Stand-in for connectivity_plus' ConnectivityBroadcastReceiver: sends the network types to Dart when connectivity changes.
package dev.fluttercommunity.plus.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import io.flutter.plugin.common.EventChannel;

public final class ConnectivityBroadcastReceiver extends BroadcastReceiver {
    public final Connectivity a;
    /** Null while Dart does not listen. */
    public EventChannel.EventSink b;

    public ConnectivityBroadcastReceiver(Connectivity connectivity) {
        a = connectivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (b != null) {
            ConnectivityManager manager = a.a;
            b.success(Connectivity.a(manager.getNetworkCapabilities(manager.getActiveNetwork())));
        }
    }
}
