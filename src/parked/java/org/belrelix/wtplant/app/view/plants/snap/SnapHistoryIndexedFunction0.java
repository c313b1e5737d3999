/*
 * Adapts SnapHistoryFragment to a Kotlin Function0. invoke returns the result of the static
 * provider picked by the index given at construction.
 */
package org.belrelix.wtplant.app.view.plants.snap;

import kotlin.jvm.functions.Function0;

public final class SnapHistoryIndexedFunction0 implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int index;
    public final SnapHistoryFragment fragment;

    public SnapHistoryIndexedFunction0(SnapHistoryFragment snapHistoryFragment, int i) {
        this.index = i;
        this.fragment = snapHistoryFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 returns the view model; any other index returns the history adapter.
        switch (this.index) {
            case 0:
                return SnapHistoryFragment.provideViewModel(this.fragment);
            default:
                return SnapHistoryFragment.provideHistoryAdapter(this.fragment);
        }
    }
}
