// Stand-in for Flutter's FlutterFragmentActivity (flutter embedding): a FragmentActivity holding a FlutterFragment,
// which makes the engine, lets the app add its plug-ins, and attaches them to the engine and to itself.
package io.flutter.embedding.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {
    // The id of the container view that holds the Flutter fragment.
    public static final int FRAGMENT_CONTAINER_ID = View.generateViewId();

    public FlutterEngine flutterEngine;

    /** The engine made in onCreate; null before. */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    /** Where a subclass adds its plug-ins: flutterEngine.getPlugins().add(plugin). */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(FRAGMENT_CONTAINER_ID);
        setContentView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // configureFlutterEngine does nothing by default in this stub, so only plug-ins a subclass
        // adds are attached, whereas Flutter's FlutterFragmentActivity registers the generated
        // plug-ins by default.
        flutterEngine = new FlutterEngine(this);
        // Each plug-in added here is attached to the engine at once.
        configureFlutterEngine(flutterEngine);

        getSupportFragmentManager().beginTransaction()
                .i(FRAGMENT_CONTAINER_ID, new FlutterFragment(), "flutter_fragment", 1)
                .d();
        flutterEngine.getPlugins().attachToActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (flutterEngine.getPlugins().activityBinding != null) {
            flutterEngine.getPlugins().activityBinding.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (flutterEngine.getPlugins().activityBinding != null) {
            flutterEngine.getPlugins().activityBinding.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        flutterEngine.getPlugins().detachFromActivity();
        flutterEngine.getPlugins().removeAll();
        super.onDestroy();
    }
}
