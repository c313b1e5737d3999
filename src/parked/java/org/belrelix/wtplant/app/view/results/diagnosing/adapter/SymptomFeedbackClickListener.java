/*
 * Dispatches a click on the symptom feedback view holder to one of five static handlers, each
 * given the stored one-argument callback and the clicked view. The selector set at construction
 * picks which handler runs.
 */
package org.belrelix.wtplant.app.view.results.diagnosing.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SymptomFeedbackClickListener implements View.OnClickListener {
    public final int selector;

    public final Function1 callback;

    public SymptomFeedbackClickListener(Function1 function1, int selector) {
        this.selector = selector;
        this.callback = function1;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        Function1 function1 = this.callback;
        switch (selector) {
            case 0:
                SymptomUserFeedbackViewHolder.onIntroYesClick(function1, view);
                return;
            case 1:
                SymptomUserFeedbackViewHolder.onIntroNoClick(function1, view);
                return;
            case 2:
                SymptomUserFeedbackViewHolder.onIncorrectDiagnosisClick(function1, view);
                return;
            case 3:
                SymptomUserFeedbackViewHolder.onContentErrorClick(function1, view);
                return;
            // Selector 4 and every value outside 0 to 3 run the suggestion handler, so no selector
            // is ever rejected.
            default:
                SymptomUserFeedbackViewHolder.onSuggestionClick(function1, view);
                return;
        }
    }
}
