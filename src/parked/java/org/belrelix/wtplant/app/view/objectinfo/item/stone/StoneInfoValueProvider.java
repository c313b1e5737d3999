/*
 * Gives StoneInfoFragment three zero-argument suppliers behind one Function0 type. Each invoke
 * forwards the held fragment to a static factory and returns the result without caching it.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.stone;

import kotlin.jvm.functions.Function0;

public final class StoneInfoValueProvider implements Function0 {
    public final StoneInfoFragment fragment;
    public final int index;

    public StoneInfoValueProvider(StoneInfoFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        Object obj = null;
        StoneInfoFragment stoneInfoFragment = this.fragment;
        // Index 0 yields createViewModelParams and 1 yields createStoneProfileViewModelParams.
        // Index 2, or any other value including negatives, yields createProfileHeaderAdapter.
        switch (i) {
            case 0:
                obj = StoneInfoFragment.createViewModelParams(stoneInfoFragment);
                break;
            case 1:
                obj = StoneInfoFragment.createStoneProfileViewModelParams(stoneInfoFragment);
                break;
            default:
                obj = StoneInfoFragment.createProfileHeaderAdapter(stoneInfoFragment);
                break;
        }
        return obj;
    }
}
