/*
 * Sends clicks on the step-four diagnosing screen to the fragment's back or send handler, selected
 * by the id given at construction, and passes the fragment and clicked view along.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step4;

import android.view.View;

public final class DiagnosingStep4ClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener dispatches to.
    public final int actionId;
    public final ConsultDiagnosingStep4Fragment fragment;

    public DiagnosingStep4ClickListener(ConsultDiagnosingStep4Fragment consultDiagnosingStep4Fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = consultDiagnosingStep4Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        ConsultDiagnosingStep4Fragment consultDiagnosingStep4Fragment = this.fragment;
        // Only id 0 means back; any other id, including one never assigned, triggers
        // handleSendClick, so a wrong id sends rather than doing nothing.
        switch (actionId) {
            case 0:
                ConsultDiagnosingStep4Fragment.handleBackClick(consultDiagnosingStep4Fragment, view);
                return;
            default:
                ConsultDiagnosingStep4Fragment.handleSendClick(consultDiagnosingStep4Fragment, view);
                return;
        }
    }
}
