/*
 * Lazily supplies one of three values from the captured PopularPlantFragment: view-model
 * parameters, arguments or the plant adapter. The id picks the static provider, which runs again
 * on each invoke, so no value is cached here.
 */
package org.belrelix.wtplant.app.view.explore.popularplant;

import kotlin.jvm.functions.Function0;

public final class PopularPlantFragmentSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int id;
    public final PopularPlantFragment fragment;

    public PopularPlantFragmentSupplier(PopularPlantFragment popularPlantFragment, int i) {
        this.id = i;
        this.fragment = popularPlantFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        PopularPlantFragment popularPlantFragment = this.fragment;
        switch (i) {
            case 0:
                return PopularPlantFragment.provideViewModelParams(popularPlantFragment);
            case 1:
                return PopularPlantFragment.provideArgs(popularPlantFragment);
            // Any id other than 0 and 1 returns the plant adapter.
            default:
                return PopularPlantFragment.providePlantAdapter(popularPlantFragment);
        }
    }
}
