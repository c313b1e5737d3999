/*
 * Wraps two VacationModeStep2Fragment providers in one Kotlin Function0 type. invoke returns the
 * value of the provider chosen by the index fixed at construction.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2;

import kotlin.jvm.functions.Function0;

public final class VacationModeStep2IndexedFunction0 implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int index;
    public final VacationModeStep2Fragment fragment;

    public VacationModeStep2IndexedFunction0(VacationModeStep2Fragment vacationModeStep2Fragment, int i) {
        this.index = i;
        this.fragment = vacationModeStep2Fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 returns the view-model params; any other index, including a negative or
        // too-large one, returns the preview adapter.
        switch (this.index) {
            case 0:
                return VacationModeStep2Fragment.provideViewModelParams(this.fragment);
            default:
                return VacationModeStep2Fragment.providePreviewAdapter(this.fragment);
        }
    }
}
