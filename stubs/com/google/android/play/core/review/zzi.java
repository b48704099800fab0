// Stand-in for Play in-app review (play-review): the client of the store's review service, for one context.
package com.google.android.play.core.review;

import android.content.Context;

public class zzi {
    public final Context context;

    public zzi(Context context) {
        this.context = context;
    }
}
