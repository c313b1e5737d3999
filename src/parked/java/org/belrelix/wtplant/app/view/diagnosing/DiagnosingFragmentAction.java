/*
 * Zero-argument factory for DiagnosingFragment: id 0 returns the result of
 * createViewModelParameters, and any other id returns the result of createAdapter.
 */
package org.belrelix.wtplant.app.view.diagnosing;

import kotlin.jvm.functions.Function0;

public final class DiagnosingFragmentAction implements Function0 {
    public final int id;
    public final DiagnosingFragment fragment;

    public DiagnosingFragmentAction(DiagnosingFragment diagnosingFragment, int i) {
        this.id = i;
        this.fragment = diagnosingFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return DiagnosingFragment.createViewModelParameters(this.fragment);
            default:
                return DiagnosingFragment.createAdapter(this.fragment);
        }
    }
}
