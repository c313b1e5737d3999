/*
 * Wraps one InsectInfoFragment and an index so that a single Function0 type can stand in for five
 * different zero-argument suppliers. Each invoke call passes the held fragment to the static
 * InsectInfoFragment method that the index selects and returns that result unchanged.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.insect;

import kotlin.jvm.functions.Function0;

public final class InsectInfoValueProvider implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 through 3 each pick a specific factory, and any other
     * value, including negatives, falls through to createExploreMoreAdapter.
     */
    public final int index;
    public final InsectInfoFragment fragment;

    public InsectInfoValueProvider(InsectInfoFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Object obj = null;
        InsectInfoFragment arg0 = this.fragment;
        switch (i) {
            case 0:
                obj = InsectInfoFragment.createViewModelParams(arg0);
                break;
            case 1:
                obj = InsectInfoFragment.createViewModelInsectProfileParams(arg0);
                break;
            case 2:
                obj = InsectInfoFragment.createProfileHeaderAdapter(arg0);
                break;
            case 3:
                obj = InsectInfoFragment.createInsectProfileAdapter(arg0);
                break;
            default:
                obj = InsectInfoFragment.createExploreMoreAdapter(arg0);
                break;
        }
        return obj;
    }
}
