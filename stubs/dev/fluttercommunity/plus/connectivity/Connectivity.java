// Stand-in for connectivity_plus' Connectivity: the connectivity manager, and the network types Dart is told of.
package dev.fluttercommunity.plus.connectivity;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

public final class Connectivity {
    public final ConnectivityManager a;

    public Connectivity(ConnectivityManager connectivityManager) {
        a = connectivityManager;
    }

    /** The transports of the network as Dart names them; "none" when there is no network. */
    public static List<String> a(NetworkCapabilities capabilities) {
        List<String> types = new ArrayList<>();
        if (capabilities == null) {
            types.add("none");
            return types;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            types.add("wifi");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            types.add("ethernet");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            types.add("vpn");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            types.add("mobile");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            types.add("bluetooth");
        }
        if (types.isEmpty()) {
            types.add(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ? "other" : "none");
        }
        return types;
    }
}
