// Stand-in for carrier_info's MethodCallHandlerImpl: answers getAndroidInfo with the network operator's details.
package com.weltato.carrier_info;

import android.content.Context;
import android.telephony.TelephonyManager;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public final class MethodCallHandlerImpl {
    public final Context a;

    public MethodCallHandlerImpl(Context context) {
        a = context;
    }

    /** Answers with the operator's name, country and MCC/MNC. */
    public void a(MethodChannel.Result result) {
        TelephonyManager manager = a.getSystemService(TelephonyManager.class);
        String operator = manager.getNetworkOperator();
        Map<String, Object> info = new HashMap<>();
        info.put("carrierName", manager.getNetworkOperatorName());
        info.put("isoCountryCode", manager.getNetworkCountryIso());
        info.put("mobileCountryCode", operator.length() >= 3 ? operator.substring(0, 3) : null);
        info.put("mobileNetworkCode", operator.length() > 3 ? operator.substring(3) : null);
        result.success(info);
    }
}
