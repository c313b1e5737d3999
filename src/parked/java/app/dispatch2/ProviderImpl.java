/*
 * Provider source with two modes, set by constructor. Built from a Function1, its default factory
 * fails when called, its values carry no equality check, and the stored DerivedProvider serves as
 * the value provider. Built from a Function0, that function is the default, ContextKey.INSTANCE is
 * the equality check given to each value, and the value provider comes from the superclass.
 */
package app.dispatch2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProviderImpl extends ProviderSource {
    public final int mode;
    public final Object provider;

    public ProviderImpl(Function1 function1) {
        super(new DefaultProvider(0));
        this.mode = 0;
        this.provider = new DerivedProvider(function1);
    }

    @Override
    public final CheckBoxTint create(Object obj) {
        switch (this.mode) {
            case 0:
                // obj == null becomes the null flag that getValueOrThrow reads, and the last flag
                // is always true.
                return new CheckBoxTint((ProviderSource) this, obj, obj == null, (EqualityCheck) null, true);
            default:
                return new CheckBoxTint((ProviderSource) this, obj, obj == null, (EqualityCheck) this.provider, true);
        }
    }

    @Override
    public ValueProvider createProvider() {
        switch (this.mode) {
            case 0:
                return (ValueProvider) this.provider;
            default:
                return super.createProvider();
        }
    }

    public ProviderImpl(Function0 function0) {
        super(function0);
        this.mode = 1;
        ContextKey contextKey = ContextKey.INSTANCE;
        this.provider = contextKey;
    }
}
