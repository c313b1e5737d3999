/*
 * Wraps an InsectInResultsFragment and an index as a Function0 covering seven suppliers: params
 * and adapter factories plus the subscription banner and animation entries. Invoke passes the
 * fragment to the chosen static method and returns its result.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.insect;

import kotlin.jvm.functions.Function0;

public final class InsectInResultsValueProvider implements Function0 {
    public final InsectInResultsFragment fragment;
    public final int index;

    public InsectInResultsValueProvider(InsectInResultsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Object obj = null;
        InsectInResultsFragment arg0 = this.fragment;
        // Indices 0 to 4 build params and adapters, and 5 handles the banner click. Index 6, or
        // any unlisted index including negatives, runs onSubscriptionAnimationShowed2, so an index
        // outside 0 to 5 never fails but always lands there.
        switch (i) {
            case 0:
                obj = InsectInResultsFragment.createViewModelParams(arg0);
                break;
            case 1:
                obj = InsectInResultsFragment.createInsectProfileViewModelParams(arg0);
                break;
            case 2:
                obj = InsectInResultsFragment.createProfileHeaderAdapter(arg0);
                break;
            case 3:
                obj = InsectInResultsFragment.createInsectProfileAdapter(arg0);
                break;
            case 4:
                obj = InsectInResultsFragment.createExploreMoreAdapter(arg0);
                break;
            case 5:
                obj = InsectInResultsFragment.onSubscriptionBannerCardClicked2(arg0);
                break;
            default:
                obj = InsectInResultsFragment.onSubscriptionAnimationShowed2(arg0);
                break;
        }
        return obj;
    }
}
