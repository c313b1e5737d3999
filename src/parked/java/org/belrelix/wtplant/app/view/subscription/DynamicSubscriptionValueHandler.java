/*
 * Adapts two one-argument DynamicSubscriptionFragment callbacks to a Kotlin Function1. Id 0 treats
 * the argument as a String passed to onProductSelected, and any other id treats it as a Boolean
 * passed to onTrialToggled.
 */
package org.belrelix.wtplant.app.view.subscription;

import kotlin.jvm.functions.Function1;

public final class DynamicSubscriptionValueHandler implements Function1 {
    // Selects which fragment callback this instance forwards to.
    public final int id;
    public final DynamicSubscriptionFragment fragment;

    public DynamicSubscriptionValueHandler(DynamicSubscriptionFragment dynamicSubscriptionFragment, int id) {
        this.id = id;
        this.fragment = dynamicSubscriptionFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int id = this.id;
        DynamicSubscriptionFragment dynamicSubscriptionFragment = this.fragment;
        switch (id) {
            case 0:
                return DynamicSubscriptionFragment.onProductSelected(dynamicSubscriptionFragment, (String) argument);
            default:
                // The argument is cast and unboxed here, so a null argument throws
                // NullPointerException and a non-Boolean throws ClassCastException. Callers using
                // a non-zero id must pass a Boolean.
                boolean booleanValue = ((Boolean) argument).booleanValue();
                return DynamicSubscriptionFragment.onTrialToggled(dynamicSubscriptionFragment, booleanValue);
        }
    }
}
