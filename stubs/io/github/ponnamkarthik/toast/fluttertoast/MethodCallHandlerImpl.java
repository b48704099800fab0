// Stand-in for fluttertoast's MethodCallHandlerImpl: the toast the plug-in last made.
package io.github.ponnamkarthik.toast.fluttertoast;

import android.widget.Toast;

public final class MethodCallHandlerImpl {
    /** Null before the first toast. */
    public Toast b;
}
