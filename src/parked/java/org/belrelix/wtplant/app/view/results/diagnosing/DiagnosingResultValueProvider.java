/*
 * Wraps six no-argument diagnosis fragment actions as a Kotlin Function0, so one class can act as
 * a supplier of view model parameters or as an action callback. The selector passed at
 * construction picks the action, and invoke returns whatever that handler returns.
 */
package org.belrelix.wtplant.app.view.results.diagnosing;

import kotlin.jvm.functions.Function0;

public final class DiagnosingResultValueProvider implements Function0 {
    public final int selector;

    public final DiagnosingResultFragment fragment;

    public DiagnosingResultValueProvider(DiagnosingResultFragment diagnosingResultFragment, int selector) {
        this.selector = selector;
        this.fragment = diagnosingResultFragment;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        DiagnosingResultFragment diagnosingResultFragment = fragment;
        switch (selector) {
            case 0:
                return DiagnosingResultFragment.createViewModelParameters(diagnosingResultFragment);
            case 1:
                return DiagnosingResultFragment.onTryAgainClicked(diagnosingResultFragment);
            case 2:
                return DiagnosingResultFragment.onRetakePhotoClicked(diagnosingResultFragment);
            case 3:
                return DiagnosingResultFragment.onAskExpertsClicked(diagnosingResultFragment);
            case 4:
                return DiagnosingResultFragment.onUpdateAppClicked(diagnosingResultFragment);
            // Selector 5 and any value not matched above, including negatives, run the guide
            // handler.
            default:
                return DiagnosingResultFragment.onGuideClicked(diagnosingResultFragment);
        }
    }
}
