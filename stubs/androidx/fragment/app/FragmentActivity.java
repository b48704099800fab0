// Stand-in for androidx.fragment's FragmentActivity (fragment): an activity whose fragment manager follows its state.
package androidx.fragment.app;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    public final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager.dispatchState(FragmentManager.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.stateSaved = false;
        fragmentManager.executePendingTransactions();
        fragmentManager.dispatchState(FragmentManager.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fragments resume here in onResume; FragmentActivity resumes them later, from
        // onPostResume through onResumeFragments.
        fragmentManager.dispatchState(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        fragmentManager.dispatchState(FragmentManager.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragmentManager.dispatchState(FragmentManager.CREATED);
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragmentManager.stateSaved = true;
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatchState(FragmentManager.INITIALIZING);
        super.onDestroy();
    }
}
