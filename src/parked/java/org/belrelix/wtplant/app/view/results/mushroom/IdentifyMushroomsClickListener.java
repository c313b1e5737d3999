/*
 * Turns a click on the mushroom result screen into a call to one of three static fragment
 * handlers. The selector set at construction picks the handler, and the clicked view is passed on.
 */
package org.belrelix.wtplant.app.view.results.mushroom;

import android.view.View;

public final class IdentifyMushroomsClickListener implements View.OnClickListener {
    public final int selector;

    public final IdentifyMushroomsResultFragment fragment;

    public IdentifyMushroomsClickListener(IdentifyMushroomsResultFragment identifyMushroomsResultFragment, int selector) {
        this.selector = selector;
        this.fragment = identifyMushroomsResultFragment;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        IdentifyMushroomsResultFragment identifyMushroomsResultFragment = this.fragment;
        switch (selector) {
            case 0:
                IdentifyMushroomsResultFragment.onTitleBarBackClicked(identifyMushroomsResultFragment, view);
                return;
            case 1:
                IdentifyMushroomsResultFragment.onBtnBackClicked(identifyMushroomsResultFragment, view);
                return;
            // Selector 2 and any other value outside 0 and 1 run the retake-from-carousel handler.
            default:
                IdentifyMushroomsResultFragment.onRetakeFromCarouselClicked(identifyMushroomsResultFragment, view);
                return;
        }
    }
}
