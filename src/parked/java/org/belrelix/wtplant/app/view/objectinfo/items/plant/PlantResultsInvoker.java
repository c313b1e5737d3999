/*
 * Packs ten no-argument callbacks of a PlantInResultsFragment into one Function0 class. Each
 * instance keeps the fragment and an id, and invoke calls the static fragment method that the id
 * selects and returns its result.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.plant;

import kotlin.jvm.functions.Function0;

public final class PlantResultsInvoker implements Function0 {
    /**
     * Set once in the constructor and never changed, so an instance always calls the same method.
     */
    public final int id;
    public final PlantInResultsFragment fragment;

    public PlantResultsInvoker(PlantInResultsFragment plantInResultsFragment, int i) {
        this.id = i;
        this.fragment = plantInResultsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 8 each select one case. Id 9 and every value not listed reach the default, so a
        // mistyped id runs viewModelParameters$lambda$0 rather than failing.
        switch (this.id) {
            case 0:
                return PlantInResultsFragment.viewModelPlantProfileParameters$lambda$0(this.fragment);
            case 1:
                return PlantInResultsFragment.viewModelHowToCareParameters$lambda$1(this.fragment);
            case 2:
                return PlantInResultsFragment.createProfileHeaderAdapter$lambda$5(this.fragment);
            case 3:
                return PlantInResultsFragment.createHowToCareAdapter$lambda$6(this.fragment);
            case 4:
                return PlantInResultsFragment.subscriptionBannerCardClicked$lambda$23(this.fragment);
            case 5:
                return PlantInResultsFragment.subscriptionAnimationShowed$lambda$25(this.fragment);
            case 6:
                return PlantInResultsFragment.diagnosingClicked$lambda$11(this.fragment);
            case 7:
                return PlantInResultsFragment.healthResultActionClicked$lambda$12(this.fragment);
            case 8:
                return PlantInResultsFragment.lightMeterClicked$lambda$15(this.fragment);
            default:
                return PlantInResultsFragment.viewModelParameters$lambda$0(this.fragment);
        }
    }
}
