/*
 * Routes a click on the plant result screen to one of three static fragment handlers, selected by
 * the integer given at construction, and passes the clicked view through.
 */
package org.belrelix.wtplant.app.view.results.plant;

import android.view.View;

public final class IdentifyPlantClickListener implements View.OnClickListener {
    public final int selector;

    public final IdentifyPlantResultFragment fragment;

    public IdentifyPlantClickListener(IdentifyPlantResultFragment identifyPlantResultFragment, int selector) {
        this.selector = selector;
        this.fragment = identifyPlantResultFragment;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        IdentifyPlantResultFragment identifyPlantResultFragment = this.fragment;
        switch (selector) {
            case 0:
                IdentifyPlantResultFragment.onBackButtonClicked(identifyPlantResultFragment, view);
                return;
            // Case 1 is a separate back path from case 0 and is handled by a different fragment
            // method.
            case 1:
                IdentifyPlantResultFragment.handleBackClick(identifyPlantResultFragment, view);
                return;
            // Selector 2 and any value outside 0 and 1 run the retake-from-carousel handler.
            default:
                IdentifyPlantResultFragment.onRetakeCarouselClicked(identifyPlantResultFragment, view);
                return;
        }
    }
}
