// Stand-in for profileinstaller's delayed profile write (androidx.profileinstaller:profileinstaller, shrunk name a_2), which the start-up frame callback posts.
package androidx.profileinstaller;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a_2 implements Runnable {
    /**
     * The contexts a profile write ran for. The write itself (the APK's compiled profile into the
     * runtime's profile directory) is the library's hidden internals.
     */
    public static final List<Context> writes = new CopyOnWriteArrayList<>();

    public final Context context;
    public final int kind;

    public a_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        writes.add(context);
    }
}
