/*
 * Click listener for the diagnosing step fragment. Each instance is bound to the fragment and a
 * selector, and onClick calls one of three static handlers with the fragment and the clicked view.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step1;

import android.view.View;

public final class ConsultDiagnosingClickListener implements View.OnClickListener {
    public final ConsultDiagnosingFragment fragment;
    public final int id;

    public ConsultDiagnosingClickListener(ConsultDiagnosingFragment consultDiagnosingFragment, int id) {
        this.id = id;
        this.fragment = consultDiagnosingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        ConsultDiagnosingFragment consultDiagnosingFragment = this.fragment;
        // 0 and 1 select the first and second handlers; 2 and every other value select the third,
        // so no selector leads to a no-op.
        switch (id) {
            case 0:
                ConsultDiagnosingFragment.onViewCreatedFirstClick(consultDiagnosingFragment, view);
                return;
            case 1:
                ConsultDiagnosingFragment.onViewCreatedSecondClick(consultDiagnosingFragment, view);
                return;
            default:
                ConsultDiagnosingFragment.onViewCreatedThirdClick(consultDiagnosingFragment, view);
                return;
        }
    }
}
