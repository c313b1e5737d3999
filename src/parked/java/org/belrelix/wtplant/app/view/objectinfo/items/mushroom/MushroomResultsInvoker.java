/*
 * Wraps five no-argument callbacks of a MushroomInResultsFragment in one Kotlin Function0 class.
 * The id given at construction picks which static fragment method invoke forwards to, and that
 * method's return value is passed back unchanged.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.mushroom;

import kotlin.jvm.functions.Function0;

public final class MushroomResultsInvoker implements Function0 {
    public final int id;
    public final MushroomInResultsFragment fragment;

    public MushroomResultsInvoker(MushroomInResultsFragment mushroomInResultsFragment, int i) {
        this.id = i;
        this.fragment = mushroomInResultsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 3 each have their own case; 4 and any other value, including negatives, fall to
        // the default branch.
        switch (this.id) {
            case 0:
                return MushroomInResultsFragment.viewModelParams$lambda$0(this.fragment);
            case 1:
                return MushroomInResultsFragment.viewModelMushroomProfileParams$lambda$1(this.fragment);
            case 2:
                return MushroomInResultsFragment.createProfileHeaderAdapter$lambda$18(this.fragment);
            case 3:
                return MushroomInResultsFragment.subscriptionBannerClicked$lambda$37(this.fragment);
            default:
                return MushroomInResultsFragment.subscriptionAnimationShown$lambda$39(this.fragment);
        }
    }
}
