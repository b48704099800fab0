// Stand-in for kotlinx-coroutines-core: a continuation that a coroutine waits on (a Kotlin Continuation).
package kotlinx.coroutines;

import kotlin.coroutines.Continuation;

public interface CancellableContinuation<T> extends Continuation<T> {
}
