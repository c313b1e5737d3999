/*
 * Routes a click on the insect result screen to either the title bar back handler or the button
 * back handler on the fragment. Which one runs depends on the selector fixed at construction.
 */
package org.belrelix.wtplant.app.view.results.insect;

import android.view.View;

public final class IdentifyInsectClickListener implements View.OnClickListener {
    public final int selector;

    public final IdentifyInsectResultFragment fragment;

    public IdentifyInsectClickListener(IdentifyInsectResultFragment identifyInsectResultFragment, int selector) {
        this.selector = selector;
        this.fragment = identifyInsectResultFragment;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        IdentifyInsectResultFragment identifyInsectResultFragment = this.fragment;
        switch (selector) {
            case 0:
                IdentifyInsectResultFragment.onTitleBarBackClicked(identifyInsectResultFragment, view);
                return;
            // Any selector except 0 lands here, not only 1.
            default:
                IdentifyInsectResultFragment.onBtnBackClicked(identifyInsectResultFragment, view);
                return;
        }
    }
}
