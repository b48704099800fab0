/*
 * Wraps a TextureView built from the given Context as a Flutter platform view, and getView returns
 * it. Creation and dispose only log the view's hash code. The attach, detach and input-connection
 * callbacks do nothing.
 */
package im.zego.zego_express_engine.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import io.flutter.plugin.platform.PlatformView;

public class ZegoPlatformTextureView implements PlatformView {
    /**
     * Created once in the constructor, so getView returns the same view instance every time.
     */
    private final TextureView textureView;
    public ZegoPlatformTextureView(Context context){
        textureView = new TextureView(context);
        ZegoLog.log("[ZegoPlatformTextureView] [init] textureView:%s", textureView.hashCode());
    }

    @Override
    public void dispose() {
        // Logs the same hash code as creation, so matching init and dispose lines in the log can
        // be paired.
        ZegoLog.log("[ZegoPlatformTextureView] [dispose] textureView:%s", textureView.hashCode());
    }

    @Override
    public View getView() {
        return this.textureView;
    }

    @Override
    @SuppressLint("NewApi")
    public void onFlutterViewAttached(@NonNull View flutterView) {

    }

    @Override
    @SuppressLint("NewApi")
    public void onFlutterViewDetached() {

    }

    @Override
    @SuppressLint("NewApi")
    public void onInputConnectionLocked() {

    }

    @Override
    @SuppressLint("NewApi")
    public void onInputConnectionUnlocked() {

    }

}
