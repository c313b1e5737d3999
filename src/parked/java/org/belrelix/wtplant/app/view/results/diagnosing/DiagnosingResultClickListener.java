/*
 * Turns a click on the diagnosis result screen into a call to one of three static fragment
 * handlers. The selector given at construction picks the handler, and the clicked view is passed
 * along unchanged.
 */
package org.belrelix.wtplant.app.view.results.diagnosing;

import android.view.View;

public final class DiagnosingResultClickListener implements View.OnClickListener {
    public final int selector;

    public final DiagnosingResultFragment fragment;

    public DiagnosingResultClickListener(DiagnosingResultFragment diagnosingResultFragment, int selector) {
        this.selector = selector;
        this.fragment = diagnosingResultFragment;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        DiagnosingResultFragment diagnosingResultFragment = this.fragment;
        switch (selector) {
            case 0:
                DiagnosingResultFragment.onTitleBarBackClicked(diagnosingResultFragment, view);
                return;
            case 1:
                DiagnosingResultFragment.onBtnBackClicked(diagnosingResultFragment, view);
                return;
            // This is the catch-all branch: selector 2 and any other value outside 0 and 1 run the
            // retake handler.
            default:
                DiagnosingResultFragment.onRetakeClicked(diagnosingResultFragment, view);
                return;
        }
    }
}
