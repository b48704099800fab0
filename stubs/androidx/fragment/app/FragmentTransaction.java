// Stand-in for androidx.fragment's FragmentTransaction (fragment): add, show, hide and remove, run together after commit.
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;

    public final FragmentManager manager;
    public final List<Op> ops = new ArrayList<>();
    public final List<Runnable> commitRunnables = new ArrayList<>();
    // Animation resource ids, kept as given and not loaded.
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        enterAnim = enter;
        exitAnim = exit;
        popEnterAnim = popEnter;
        popExitAnim = popExit;
        return this;
    }

    // Shrunk name of setCustomAnimations.
    public FragmentTransaction n(int enter, int exit, int popEnter, int popExit) {
        return setCustomAnimations(enter, exit, popEnter, popExit);
    }

    // Shrunk doAddOp: puts fragment, tagged tag, into the container view containerId (opcmd 1 adds).
    public FragmentTransaction i(int containerId, Fragment fragment, String tag, int opcmd) {
        // Tag and container id are overwritten unchecked, even by a null tag; FragmentTransaction
        // throws on a changed tag or container id.
        fragment.mContainerId = containerId;
        fragment.mTag = tag;
        ops.add(new Op(opcmd, fragment));
        return this;
    }

    // Shrunk name of show.
    public FragmentTransaction q(Fragment fragment) {
        ops.add(new Op(OP_SHOW, fragment));
        return this;
    }

    // Shrunk name of hide.
    public FragmentTransaction j(Fragment fragment) {
        ops.add(new Op(OP_HIDE, fragment));
        return this;
    }

    // Shrunk name of remove.
    public FragmentTransaction l(Fragment fragment) {
        ops.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    // Shrunk runOnCommit: runnable runs after the transaction. allowStateLoss changes nothing here, since
    // commits are never refused.
    public FragmentTransaction m(Runnable runnable, boolean allowStateLoss) {
        commitRunnables.add(runnable);
        return this;
    }

    // Shrunk name of commit: the transaction runs on the main thread's next turn.
    public void d() {
        // A second commit or one after onSaveInstanceState goes through; commit throws
        // IllegalStateException then, and returns an int.
        manager.enqueue(this);
    }

    void run() {
        for (Op op : ops) {
            Fragment fragment = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    // An added fragment added again is listed twice; FragmentManager throws
                    // IllegalStateException.
                    manager.fragments.add(fragment);
                    manager.moveToState(fragment, manager.hostState);
                    break;
                case OP_REMOVE:
                    manager.fragments.remove(fragment);
                    manager.moveToState(fragment, FragmentManager.INITIALIZING);
                    break;
                case OP_HIDE:
                case OP_SHOW:
                    boolean hidden = op.cmd == OP_HIDE;
                    if (fragment.mView != null) {
                        fragment.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
                    }
                    if (fragment.mHidden != hidden) {
                        fragment.mHidden = hidden;
                        fragment.onHiddenChanged(hidden);
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Unknown fragment op " + op.cmd);
            }
        }
        for (Runnable runnable : commitRunnables) {
            runnable.run();
        }
    }

    public static final class Op {
        public final int cmd;
        public final Fragment fragment;

        public Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }
}
