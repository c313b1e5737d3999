/*
 * Routes a view click to one of two static callbacks on IdentifyStoneResultFragment, passing the
 * captured fragment and the clicked view. Both id and fragment are final, so an instance forwards
 * to the same callback of the same fragment every time it is clicked. Separate instances with
 * different ids serve different views.
 */
package org.belrelix.wtplant.app.view.results.stone;

import android.view.View;

public final class IdentifyStoneResultClickHandler implements View.OnClickListener {
    // Selects which fragment callback this instance forwards to.
    public final int id;
    public final IdentifyStoneResultFragment fragment;

    public IdentifyStoneResultClickHandler(IdentifyStoneResultFragment identifyStoneResultFragment, int id) {
        this.id = id;
        this.fragment = identifyStoneResultFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        IdentifyStoneResultFragment identifyStoneResultFragment = this.fragment;
        // Id 0 calls onTitleBarBackClicked; every other value, such as 1 or a negative id, falls
        // to onBtnBackClicked.
        switch (id) {
            case 0:
                IdentifyStoneResultFragment.onTitleBarBackClicked(identifyStoneResultFragment, view);
                return;
            default:
                IdentifyStoneResultFragment.onBtnBackClicked(identifyStoneResultFragment, view);
                return;
        }
    }
}
