/*
 * Sends a view click to one of two static handlers on UsefulTipFragment. The kind given to the
 * constructor picks the handler, which receives the stored fragment and the clicked view.
 */
package org.belrelix.wtplant.app.view.explore.usefultip;

import android.view.View;

public final /* synthetic */ class UsefulTipClickListener implements View.OnClickListener {

    public final /* synthetic */ int kind;
    public final /* synthetic */ UsefulTipFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Every kind except 0 reaches this branch, so 1, a negative value or any other number
            // runs the bookmark handler.
            default:
                UsefulTipFragment.handleBookmarkClick(this.fragment, view);
                return;
            case 0:
                UsefulTipFragment.handleBackClick(this.fragment, view);
                return;
        }
    }

    public /* synthetic */ UsefulTipClickListener(UsefulTipFragment usefulTipFragment, int i) {
        this.kind = i;
        this.fragment = usefulTipFragment;
    }
}
