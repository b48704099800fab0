// Stand-in for androidx.fragment's FragmentManager (fragment): runs committed transactions on the main thread and moves
// the added fragments along with the host activity's state.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int STARTED = 2;
    static final int RESUMED = 3;

    public final FragmentActivity host;
    // The added fragments, in the order they were added.
    public final List<Fragment> fragments = new ArrayList<>();
    // Committed transactions not run yet; guarded by the list itself.
    public final List<FragmentTransaction> pending = new ArrayList<>();
    public int hostState = INITIALIZING;
    // True after the host saved its state, until it starts again.
    public boolean stateSaved;
    final Handler handler = new Handler(Looper.getMainLooper());

    public FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    // Shrunk name of beginTransaction.
    public FragmentTransaction d() {
        return beginTransaction();
    }

    /** The last added fragment with this tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        // Only added fragments are searched; FragmentManager also searches active fragments that
        // are not added, such as back stack ones.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (tag != null && tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    // Shrunk name of findFragmentByTag.
    public Fragment E(String tag) {
        return findFragmentByTag(tag);
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    /** Runs the committed transactions now, in order; true when there were any. */
    public boolean executePendingTransactions() {
        // No thread or re-entry check here; FragmentManager throws IllegalStateException off the
        // main thread or while already executing.
        boolean ran = false;
        while (true) {
            FragmentTransaction transaction;
            synchronized (pending) {
                if (pending.isEmpty()) {
                    return ran;
                }
                transaction = pending.remove(0);
            }
            transaction.run();
            ran = true;
        }
    }

    void enqueue(FragmentTransaction transaction) {
        synchronized (pending) {
            pending.add(transaction);
        }
        handler.post(this::executePendingTransactions);
    }

    void dispatchState(int state) {
        hostState = state;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            moveToState(fragment, state);
        }
    }

    void moveToState(Fragment fragment, int target) {
        while (fragment.mState < target) {
            switch (fragment.mState) {
                case INITIALIZING:
                    fragment.mHost = host;
                    fragment.onAttach(host);
                    // savedInstanceState is always null, so no fragment state is restored;
                    // FragmentManager passes saved state back in.
                    fragment.onCreate(null);
                    createView(fragment);
                    fragment.mState = CREATED;
                    break;
                case CREATED:
                    fragment.onStart();
                    fragment.mState = STARTED;
                    break;
                default:
                    fragment.onResume();
                    fragment.mState = RESUMED;
                    break;
            }
        }
        while (fragment.mState > target) {
            switch (fragment.mState) {
                case RESUMED:
                    fragment.onPause();
                    fragment.mState = STARTED;
                    break;
                case STARTED:
                    fragment.onStop();
                    fragment.mState = CREATED;
                    break;
                // Leaving CREATED only drops the view and host; FragmentManager also calls
                // onDestroyView, onDestroy and onDetach.
                default:
                    if (fragment.mView != null && fragment.mView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) fragment.mView.getParent()).removeView(fragment.mView);
                    }
                    fragment.mView = null;
                    fragment.mHost = null;
                    fragment.mState = INITIALIZING;
                    break;
            }
        }
    }

    private void createView(Fragment fragment) {
        ViewGroup container = host.findViewById(fragment.mContainerId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(fragment.mContainerId)
                    + " for fragment " + fragment);
        }
        View view = fragment.onCreateView(host.getLayoutInflater(), container, null);
        fragment.mView = view;
        if (view != null) {
            view.setVisibility(fragment.mHidden ? View.GONE : View.VISIBLE);
            container.addView(view);
        }
    }
}
