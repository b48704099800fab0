// Stand-in for Google's data transport (transport-runtime): the alarm receiver that runs scheduled uploads. The
// uploads are not rebuilt: the intents received are kept.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    /** Read to make the class load. */
    public static int a;

    public final List<Intent> received = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        received.add(intent);
    }
}
