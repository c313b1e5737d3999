/*
 * Sends a view click to one of two static DiagnosingHistoryFragment handlers, chosen by the stored
 * kind, passing along the stored fragment and the clicked view.
 */
package org.belrelix.wtplant.app.view.history.diagnosing;

import android.view.View;

public final /* synthetic */ class DiagnosingHistoryClickListener implements View.OnClickListener {

    public final /* synthetic */ int kind;
    public final /* synthetic */ DiagnosingHistoryFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // The primary handler runs only for kind 0. Kind 1 and any other value fall through to
            // the secondary handler.
            default:
                DiagnosingHistoryFragment.onSecondaryClick(this.fragment, view);
                return;
            case 0:
                DiagnosingHistoryFragment.onPrimaryClick(this.fragment, view);
                return;
        }
    }

    public /* synthetic */ DiagnosingHistoryClickListener(DiagnosingHistoryFragment diagnosingHistoryFragment, int i) {
        this.kind = i;
        this.fragment = diagnosingHistoryFragment;
    }
}
