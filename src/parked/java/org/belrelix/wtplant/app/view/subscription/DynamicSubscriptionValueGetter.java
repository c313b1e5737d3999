/*
 * Exposes the no-argument actions of DynamicSubscriptionFragment as one Kotlin Function0 type.
 * These run from view-model parameters through close, continue, restore, the terms, privacy and
 * subscription-terms links, back, purchase cancel and retry. A caller builds one instance per
 * action with a fixed id and the fragment, and each invoke forwards to that static method and
 * returns its result as an Object.
 */
package org.belrelix.wtplant.app.view.subscription;

import kotlin.jvm.functions.Function0;

public final class DynamicSubscriptionValueGetter implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int id;
    public final DynamicSubscriptionFragment fragment;

    public DynamicSubscriptionValueGetter(DynamicSubscriptionFragment dynamicSubscriptionFragment, int id) {
        this.id = id;
        this.fragment = dynamicSubscriptionFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        DynamicSubscriptionFragment dynamicSubscriptionFragment = this.fragment;
        // Ten outcomes are reachable: ids 0 to 8 each match a case, and 9 or any other value runs
        // onRetryClicked. Changing a case label changes which action an existing id triggers, so
        // the ids passed in by callers must change with it.
        switch (id) {
            case 0:
                return DynamicSubscriptionFragment.createViewModelParameters(dynamicSubscriptionFragment);
            case 1:
                return DynamicSubscriptionFragment.onCloseClicked(dynamicSubscriptionFragment);
            case 2:
                return DynamicSubscriptionFragment.onContinueClicked(dynamicSubscriptionFragment);
            case 3:
                return DynamicSubscriptionFragment.onRestoreClicked(dynamicSubscriptionFragment);
            case 4:
                return DynamicSubscriptionFragment.onTermsOfUseClicked(dynamicSubscriptionFragment);
            case 5:
                return DynamicSubscriptionFragment.onPrivacyPolicyClicked(dynamicSubscriptionFragment);
            case 6:
                return DynamicSubscriptionFragment.onSubscriptionTermsClicked(dynamicSubscriptionFragment);
            case 7:
                return DynamicSubscriptionFragment.onBackPressed(dynamicSubscriptionFragment);
            case 8:
                return DynamicSubscriptionFragment.onPurchaseCancelled(dynamicSubscriptionFragment);
            default:
                return DynamicSubscriptionFragment.onRetryClicked(dynamicSubscriptionFragment);
        }
    }
}
