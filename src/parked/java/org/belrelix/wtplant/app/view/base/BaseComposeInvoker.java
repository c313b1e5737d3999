/*
 * Two-argument function that unpacks an o_2 and an integer changed value, then hands both with the
 * stored fragment to one of two static BaseComposeFragment content methods.
 */
package org.belrelix.wtplant.app.view.base;

import app.dispatch2.o_2;

import kotlin.jvm.functions.Function2;

public final class BaseComposeInvoker implements Function2 {
    // Selects the handler to dispatch to.
    public final int id;
    public final BaseComposeFragment fragment;

    public BaseComposeInvoker(BaseComposeFragment baseComposeFragment, int i) {
        this.id = i;
        this.fragment = baseComposeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts run before the switch, so every id needs an o_2 first argument and a non-null
        // Integer second, since unboxing null throws NullPointerException.
        o_2 composer = (o_2) obj;
        int changed = (Integer) obj2;
        switch (this.id) {
            case 0:
                return BaseComposeFragment.setupThemedContent(this.fragment, composer, changed);
            default:
                return BaseComposeFragment.setupScreenContent$lambda$3(this.fragment, composer, changed);
        }
    }
}
