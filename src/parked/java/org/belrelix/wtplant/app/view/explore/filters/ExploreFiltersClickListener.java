/*
 * Sends a click on the filters screen to its back, reset or apply handler. Each is a static method
 * on ExploreFiltersFragment that receives the captured fragment and the clicked view.
 */
package org.belrelix.wtplant.app.view.explore.filters;

import android.view.View;

public final class ExploreFiltersClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int id;
    public final ExploreFiltersFragment fragment;

    public ExploreFiltersClickListener(ExploreFiltersFragment exploreFiltersFragment, int i) {
        this.id = i;
        this.fragment = exploreFiltersFragment;
    }

    @Override public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ExploreFiltersFragment.handleBackClick(this.fragment, view);
                return;
            case 1:
                ExploreFiltersFragment.handleResetClick(this.fragment, view);
                return;
            // Any id other than 0 and 1 applies the filters.
            default:
                ExploreFiltersFragment.handleApplyClick(this.fragment, view);
                return;
        }
    }
}
