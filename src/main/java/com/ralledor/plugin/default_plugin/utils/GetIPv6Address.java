package com.ralledor.plugin.default_plugin.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * IPv6 Address Retrieval Utility
 *
 * Returns the first IPv6 address of the device that is neither loopback nor
 * link-local and carries a scope suffix ("%..."), with the suffix removed.
 * Addresses whose first group contains "fe" or "fc" are rejected; "0.0.0.0" is
 * returned otherwise.
 */
public class GetIPv6Address {
    public static String ipv6Address = "0.0.0.0";

    public static String getIPv6Address() {
        String result = null;
        try {
            // The label lets the first match leave both loops at once.
            outer:
            for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                 interfaces != null && interfaces.hasMoreElements(); ) {
                NetworkInterface networkInterface = interfaces.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    Log.d("ip1", inetAddress.getHostAddress());
                    // Loopback and link-local addresses are skipped and IPv4 addresses are
                    // ignored.
                    if (inetAddress.isLoopbackAddress() || inetAddress.isLinkLocalAddress()) {
                    } else if (inetAddress instanceof Inet6Address) {
                        result = inetAddress.getHostAddress();
                        // Only the first other IPv6 address is examined. If the checks below
                        // reject it, no later address is tried.
                        break outer;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("IP Address", e.toString());
        }
        Log.d("ipv6 getIPv6 ", String.valueOf(result));
        if (result != null && result.contains("%")) {
            // For example, "2001:db8:0:0:0:0:0:1%wlan0" becomes "2001:db8:0:0:0:0:0:1".
            String address = result.split("%")[0];
            Log.d("ipv6 remove % is ", address);
            if (address != null && address.contains(":")) {
                // A compressed form such as "2001:db8::1" splits into 4 parts and is rejected
                // below.
                String[] ipv6parts = address.split(":");
                // 只接受 8 段或 6 段的地址
                if (ipv6parts.length == 8 || ipv6parts.length == 6) {
                    // 排除首段包含 fe 或 fc 的地址（链路本地、唯一本地等）
                    if (!ipv6parts[0].contains("fe") && !ipv6parts[0].contains("fc")) {
                        return address;
                    } else {
                        return "0.0.0.0";
                    }
                } else {
                    return "0.0.0.0";
                }
            } else {
                return "0.0.0.0";
            }
        }
        return "0.0.0.0";
    }

    public static void scheduleIPv6Lookup() {
        // The runnable runs on the main thread, so Looper.myQueue is the main queue and the lookup
        // runs there once it is idle.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        ipv6Address = getIPv6Address();
                        // 返回 false 表示执行一次后移除
                        return false;
                    }
                });
            } catch (Throwable t) {
                Log.e("GET_IPV6", "Oops!", t);
            }
        });
    }
}
