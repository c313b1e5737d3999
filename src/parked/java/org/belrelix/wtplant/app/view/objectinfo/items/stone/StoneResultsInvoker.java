/*
 * Serves as a Function0 for five no-argument callbacks of a StoneInResultsFragment. The id stored
 * at construction decides which static fragment method invoke calls, and that method's result is
 * returned as is.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.stone;

import kotlin.jvm.functions.Function0;

public final class StoneResultsInvoker implements Function0 {
    public final int id;
    public final StoneInResultsFragment fragment;

    public StoneResultsInvoker(StoneInResultsFragment stoneInResultsFragment, int i) {
        this.id = i;
        this.fragment = stoneInResultsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 3 have their own case; 4 and any other value fall through to the default, so no
        // id is ever rejected.
        switch (this.id) {
            case 0:
                return StoneInResultsFragment.viewModelParameters$lambda$4(this.fragment);
            case 1:
                return StoneInResultsFragment.viewModelStoneProfileParameters$lambda$3(this.fragment);
            case 2:
                return StoneInResultsFragment.createProfileHeaderAdapter$lambda$5(this.fragment);
            case 3:
                return StoneInResultsFragment.subscriptionBannerClicked$lambda$2(this.fragment);
            default:
                return StoneInResultsFragment.subscriptionAnimationShown$lambda$2(this.fragment);
        }
    }
}
