/*
 * Forwards a view click to one of fourteen static click helpers, each given the stored Function0
 * and the view. The helpers belong to several view holders and widgets, not just the diagnosing
 * adapter, so one listener class serves list items, subscription blocks, a counter and an error
 * view. The selector passed at construction picks the helper. The callback is handed over as is,
 * and what happens to it is up to that helper.
 */
package org.belrelix.wtplant.app.view.results.diagnosing.adapter;

import android.view.View;

import kotlin.jvm.functions.Function0;

import org.belrelix.wtplant.app.view.search.simple.adapter.DefaultsAdapter;
import org.belrelix.wtplant.app.view.widget.AskExpertsView;
import org.belrelix.wtplant.app.view.widget.RecognitionCounter;
import org.belrelix.wtplant.app.view.widget.RecognitionErrorView;
import org.belrelix.wtplant.app.view.widget.subs.DefaultSubsBlockView;
import org.belrelix.wtplant.app.view.widget.subs.SelectiveSubsBlockView;

public final class DiagnosingAdapterClickListener implements View.OnClickListener {
    public final int selector;

    /**
     * This action is passed through to whichever helper the selector chooses; this class never
     * calls it itself.
     */
    public final Function0 callback;

    public DiagnosingAdapterClickListener(int selector, Function0 function0) {
        this.selector = selector;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        Function0 function0 = this.callback;
        switch (selector) {
            // Cases 0 to 3 are separate handlers on the healthy-result holder for a button and for
            // its background area.
            case 0:
                DiagnoseHealthyViewHolder.onGuideButtonClick(function0, view);
                return;
            case 1:
                DiagnoseHealthyViewHolder.onGuideBackgroundClick(function0, view);
                return;
            case 2:
                DiagnoseHealthyViewHolder.onExpertsButtonClick(function0, view);
                return;
            case 3:
                DiagnoseHealthyViewHolder.onExpertsBackgroundClick(function0, view);
                return;
            case 4:
                DiagnoseUpdateAppViewHolder.onUpdateAppClick(function0, view);
                return;
            case 5:
                SymptomNameViewHolder.onTreatmentClick(function0, view);
                return;
            case 6:
                AskExpertsView.onButtonClick(function0, view);
                return;
            case 7:
                RecognitionCounter.onPlusButtonClick(function0, view);
                return;
            case 8:
                RecognitionErrorView.dispatchActionClick(function0, view);
                return;
            case 9:
                DefaultSubsBlockView.onActionClick(function0, view);
                return;
            case 10:
                SelectiveSubsBlockView.invokeYearlySubsCardClick(function0, view);
                return;
            case 11:
                SelectiveSubsBlockView.invokeContinueButton(function0, view);
                return;
            case 12:
                SelectiveSubsBlockView.invokeWeeklySubsCardClick(function0, view);
                return;
            // Selector 13 and any unmatched value go to the empty-recent holder handler, so an
            // unexpected selector runs that path instead of failing.
            default:
                DefaultsAdapter.EmptyRecentHolder.onEmptyRecentClick(function0, view);
                return;
        }
    }
}
