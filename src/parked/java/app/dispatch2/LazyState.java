/*
 * Provides a value computed once, on first request, through a Kotlin lazy; the composition-local
 * map argument is ignored.
 */
package app.dispatch2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class LazyState implements ValueProvider {
    public final Lazy lazyValue;

    public LazyState(Function0 initializer) {
        this.lazyValue = LazyKt.lazy(initializer);
    }

    @Override
    public final Object provide(CompositionLocalMap map) {
        return this.lazyValue.getValue();
    }
}
