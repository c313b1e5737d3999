/*
 * Routes a click to one of two static handlers on DailyInsightFragment. Each handler receives the
 * fragment captured at construction and the clicked view, and the constructor's id picks the
 * handler.
 */
package org.belrelix.wtplant.app.view.explore.dailyinsight;

import android.view.View;

public final class DailyInsightClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int id;
    public final DailyInsightFragment fragment;

    public DailyInsightClickListener(DailyInsightFragment dailyInsightFragment, int i) {
        this.id = i;
        this.fragment = dailyInsightFragment;
    }

    @Override public final void onClick(View view) {
        switch (this.id) {
            case 0:
                DailyInsightFragment.onBackClick(this.fragment, view);
                return;
            // Every id except 0 lands here, including negative values.
            default:
                DailyInsightFragment.onActionClick(this.fragment, view);
                return;
        }
    }
}
