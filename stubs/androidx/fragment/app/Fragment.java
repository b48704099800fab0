// Stand-in for androidx.fragment's Fragment (fragment): a piece of an activity's UI, moved through its lifecycle by
// the FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    // Set while the fragment is attached to an activity.
    public FragmentActivity mHost;
    public String mTag;
    public int mContainerId;
    public boolean mHidden;
    public int mState = FragmentManager.INITIALIZING;
    // The view onCreateView made, while it is in the container.
    public View mView;

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** The fragment's view, added to its container; null for none. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public View getView() {
        return mView;
    }

    public Context getContext() {
        return mHost;
    }
}
