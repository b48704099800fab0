/*
 * Replies to a single Flutter MethodChannel.Result from three listener roles: a platform view
 * buffer resize, a string id delivered through handler, and completion of a Task, which is
 * answered with null.
 */
package app.callback;

import cn.shuzilm.core.Listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/** Simple callback that returns result. */
public final class ResultCallback implements OnCompleteListener, Listener,
    PlatformViewsChannel.PlatformViewBufferResized {
  public final MethodChannel.Result result;
  public final int kind;
  public ResultCallback(MethodChannel.Result result, int kind) {
    this.kind = kind;
    this.result = result;
  }

  @Override public void a(final PlatformViewsChannel.PlatformViewBufferSize bufferSize) {
    // The two size fields are widened to Double so the map reaches Dart as doubles under the keys
    // width and height.
    final Map<String, Double> externalBufferSize = new HashMap<>();
    externalBufferSize.put("width", (double) bufferSize.a);
    externalBufferSize.put("height", (double) bufferSize.b);
    // A Result takes one reply, so each instance serves one callback.
    result.success(externalBufferSize);
  }

  @Override
  public void handler(String id) {
    // Both kinds forward the id unchanged.
    switch (kind) {
      case 0:
        result.success( id);
        return;
      default:
        result.success( id);
        return;
    }
  }

  @Override
  public void onComplete(Task task) {
    result.success(null);
  }
}
