/*
 * Pairs a mutable value with a coroutine context, so one object acts as both state and coroutine
 * scope. Reads and writes go straight to the wrapped state, and the context is returned as given.
 */
package app.dispatch2;

import app.async.CoroutineScope;
import kotlin.coroutines.CoroutineContext;

public final class ContextualState implements MutableValue, CoroutineScope {
    public final MutableValue state;
    public final CoroutineContext context;

    public ContextualState(MutableValue state, CoroutineContext context) {
        this.state = state;
        this.context = context;
    }

    @Override
    public final Object getValue() {
        return this.state.getValue();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public final void setValue(Object obj) {
        this.state.setValue(obj);
    }
}
