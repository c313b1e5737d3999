/*
 * Lazily returns either the view-model parameters or the arguments of the captured
 * ExploreFiltersFragment. The constructor's id picks which, and each invoke calls the static
 * provider again.
 */
package org.belrelix.wtplant.app.view.explore.filters;

import kotlin.jvm.functions.Function0;

public final class ExploreFiltersSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int id;
    public final ExploreFiltersFragment fragment;

    public ExploreFiltersSupplier(ExploreFiltersFragment exploreFiltersFragment, int i) {
        this.id = i;
        this.fragment = exploreFiltersFragment;
    }

    @Override public final Object invoke() {
        switch (this.id) {
            case 0:
                return ExploreFiltersFragment.createViewModelParams(this.fragment);
            // Every id except 0 returns the arguments.
            default:
                return ExploreFiltersFragment.provideArgs(this.fragment);
        }
    }
}
