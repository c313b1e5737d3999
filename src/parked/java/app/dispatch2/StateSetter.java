/*
 * Flow collector that writes each emitted value into a ContextualState and returns Unit at once.
 * Both modes do the same, so emission completes without suspending.
 */
package app.dispatch2;

import app.continuation.Continuation2;
import app.flow.FlowCollector;
import kotlin.Unit;

public final class StateSetter implements FlowCollector {
    public final int mode;
    public final ContextualState state;

    public StateSetter(ContextualState contextualState, int i) {
        this.mode = i;
        this.state = contextualState;
    }

    @Override
    public final Object emit(Object obj, Continuation2 continuation) {
        switch (this.mode) {
            case 0:
                this.state.setValue(obj);
                return Unit.a;
            default:
                this.state.setValue(obj);
                return Unit.a;
        }
    }
}
