/*
 * Implements a DisposableHandle whose dispose action is chosen by kind. Kind 0 passes the target
 * and payload to HandlerContext.a. Any other kind unregisters a listener function from the
 * MulticastFileObserver stored under a string key, and stops that observer once it has no
 * listeners left.
 */
package app.coroutines;

import androidx.datastore.core.MulticastFileObserver;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerOrObserverDisposable implements DisposableHandle {
    public final int kind;
    public final Object target;
    public final Object payload;
    public HandlerOrObserverDisposable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public final void dispose() {
      switch (this.kind) {
        case 0:
          HandlerContext.a((HandlerContext) target, (Runnable) payload);
          break;        
        default:
          String key = (String) target;
          Function1 listener = (Function1) payload;
          // Locking on MulticastFileObserver.b makes the lookup, removal and empty check one step
          // with respect to other code that locks the same object. An unknown key or a repeated
          // dispose finds nothing to remove and does nothing.
          synchronized (MulticastFileObserver.b) {
              LinkedHashMap observers = MulticastFileObserver.c;
              MulticastFileObserver multicastFileObserver = (MulticastFileObserver) observers.get(key);
              if (multicastFileObserver != null) {
                  multicastFileObserver.a.remove(listener);
                  if (multicastFileObserver.a.isEmpty()) {
                      observers.remove(key);
                      multicastFileObserver.stopWatching();
                  }
              }
          }
          break;
      }
      
    }
}
