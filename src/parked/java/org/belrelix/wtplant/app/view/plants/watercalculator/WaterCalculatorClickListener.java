/*
 * Routes clicks for WaterCalculatorFragment handlers that take no binding. Each view's listener
 * holds the fragment and an index, and onClick hands the clicked View to the static handler that
 * the index picks. The third and fourth view handlers are reached through
 * WaterCalculatorBindingClickListener instead.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator;

import android.view.View;

public final class WaterCalculatorClickListener implements View.OnClickListener {
    // Selects which fragment callback this instance forwards to.
    public final int index;
    public final WaterCalculatorFragment fragment;

    public WaterCalculatorClickListener(WaterCalculatorFragment waterCalculatorFragment, int i) {
        this.index = i;
        this.fragment = waterCalculatorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The order does not match the names: index 1 calls onInitButtonClick and 3 calls
        // onFifthViewClick. 4 and any other unmatched value, negative included, fall to
        // onSixthViewClick.
        switch (this.index) {
            case 0:
                WaterCalculatorFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                WaterCalculatorFragment.onInitButtonClick(this.fragment, view);
                return;
            case 2:
                WaterCalculatorFragment.onSecondViewClick(this.fragment, view);
                return;
            case 3:
                WaterCalculatorFragment.onFifthViewClick(this.fragment, view);
                return;
            default:
                WaterCalculatorFragment.onSixthViewClick(this.fragment, view);
                return;
        }
    }
}
