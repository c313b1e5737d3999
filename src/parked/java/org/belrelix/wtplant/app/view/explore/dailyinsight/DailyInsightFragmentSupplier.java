/*
 * Lazily produces one of three values from the captured DailyInsightFragment through its static
 * provider methods. The constructor's id picks the provider, and each invoke calls it again.
 */
package org.belrelix.wtplant.app.view.explore.dailyinsight;

import kotlin.jvm.functions.Function0;

public final class DailyInsightFragmentSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int id;
    public final DailyInsightFragment fragment;

    public DailyInsightFragmentSupplier(DailyInsightFragment dailyInsightFragment, int i) {
        this.id = i;
        this.fragment = dailyInsightFragment;
    }

    @Override public final Object invoke() {
        switch (this.id) {
            case 0:
                return DailyInsightFragment.provideViewModelParams(this.fragment);
            case 1:
                return DailyInsightFragment.provideContentAdapter(this.fragment);
            // Every id other than 0 and 1 returns the fragment's arguments.
            default:
                return DailyInsightFragment.provideArgs(this.fragment);
        }
    }
}
