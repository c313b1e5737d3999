/*
 * Dispatches clicks on step-three views to one of two static fragment handlers, picked by the id
 * given at construction, and passes the fragment and view through unchanged.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step3;

import android.view.View;

public final class DiagnosingStep3ClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener dispatches to.
    public final int actionId;
    public final ConsultDiagnosingStep3Fragment fragment;

    public DiagnosingStep3ClickListener(ConsultDiagnosingStep3Fragment consultDiagnosingStep3Fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = consultDiagnosingStep3Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        ConsultDiagnosingStep3Fragment consultDiagnosingStep3Fragment = this.fragment;
        // Id 0 calls onButton0Clicked, and any other id, such as 1 or -1, calls onButton1Clicked,
        // so no id is ignored.
        switch (actionId) {
            case 0:
                ConsultDiagnosingStep3Fragment.onButton0Clicked(consultDiagnosingStep3Fragment, view);
                return;
            default:
                ConsultDiagnosingStep3Fragment.onButton1Clicked(consultDiagnosingStep3Fragment, view);
                return;
        }
    }
}
