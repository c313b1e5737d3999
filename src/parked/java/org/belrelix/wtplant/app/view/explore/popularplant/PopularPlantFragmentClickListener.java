/*
 * Routes a click on the popular-plant screen to the fragment's back handler or its action handler.
 * Each receives the captured fragment and the clicked view, and the id chooses between them.
 */
package org.belrelix.wtplant.app.view.explore.popularplant;

import android.view.View;

public final class PopularPlantFragmentClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int id;
    public final PopularPlantFragment fragment;

    public PopularPlantFragmentClickListener(PopularPlantFragment popularPlantFragment, int i) {
        this.id = i;
        this.fragment = popularPlantFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        PopularPlantFragment popularPlantFragment = this.fragment;
        switch (i) {
            case 0:
                PopularPlantFragment.onBackClick(popularPlantFragment, view);
                return;
            // Every id except 0 runs the action handler.
            default:
                PopularPlantFragment.onActionClick(popularPlantFragment, view);
                return;
        }
    }
}
