/*
 * Routes clicks on the step-two diagnosing screen to one of two static handlers on the owning
 * fragment, chosen by the id fixed at construction.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step2;

import android.view.View;

public final class DiagnosingStep2ClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener dispatches to.
    public final int actionId;
    /**
     * The fragment is passed as the first argument to whichever handler runs, and the listener
     * holds it for as long as the listener exists.
     */
    public final ConsultDiagnosingStep2Fragment fragment;

    public DiagnosingStep2ClickListener(ConsultDiagnosingStep2Fragment consultDiagnosingStep2Fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = consultDiagnosingStep2Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        ConsultDiagnosingStep2Fragment consultDiagnosingStep2Fragment = this.fragment;
        // Only id 0 reaches onBackClicked; every other value, whether negative or large, falls to
        // onNextClicked, so id 1 and id 7 both go next.
        switch (actionId) {
            case 0:
                ConsultDiagnosingStep2Fragment.onBackClicked(consultDiagnosingStep2Fragment, view);
                return;
            default:
                ConsultDiagnosingStep2Fragment.onNextClicked(consultDiagnosingStep2Fragment, view);
                return;
        }
    }
}
