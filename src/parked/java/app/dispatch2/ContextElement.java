/*
 * Coroutine context element keyed by the shared ContextKey.KEY, so a context holds at most one
 * such element; runWith runs a function with a continuation.
 */
package app.dispatch2;

import app.continuation.impl.ContinuationImpl;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public interface ContextElement extends CoroutineContext.Element {
    @Override
    default CoroutineContext.Key getKey() {
        return ContextKey.KEY;
    }

    Object runWith(Function1 function1, ContinuationImpl continuationImpl);
}
