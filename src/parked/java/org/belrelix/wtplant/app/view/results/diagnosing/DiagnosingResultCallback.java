/*
 * Adapts three diagnosis result fragment handlers to Kotlin's one-argument function type so they
 * can be passed as callbacks. The selector fixed at construction decides which handler runs and
 * what type the argument is cast to.
 */
package org.belrelix.wtplant.app.view.results.diagnosing;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class DiagnosingResultCallback implements Function1 {
    public final int selector;

    public final DiagnosingResultFragment fragment;

    public DiagnosingResultCallback(DiagnosingResultFragment diagnosingResultFragment, int selector) {
        this.selector = selector;
        this.fragment = diagnosingResultFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int selector = this.selector;
        DiagnosingResultFragment diagnosingResultFragment = this.fragment;
        switch (selector) {
            case 0:
                return DiagnosingResultFragment.onUserFeedbackEvent(diagnosingResultFragment, (UserFeedbackEventUi) obj);
            case 1:
                return DiagnosingResultFragment.onMapResult(diagnosingResultFragment, (Map) obj);
            // Every selector other than 0 and 1 lands here, and the argument must then be a String
            // or the cast throws ClassCastException.
            default:
                return DiagnosingResultFragment.onFragmentResultReceived(diagnosingResultFragment, (String) obj);
        }
    }
}
