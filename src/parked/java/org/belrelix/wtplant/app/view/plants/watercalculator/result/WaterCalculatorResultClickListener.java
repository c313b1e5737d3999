/*
 * Sends a click to one of two back handlers on the water calculator result fragment. The choice
 * rests on the selector stored at construction, so a given instance always takes the same path.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator.result;

import android.view.View;

public final class WaterCalculatorResultClickListener implements View.OnClickListener {
    public final int selector;

    public final WaterCalculatorResultFragment fragment;

    public WaterCalculatorResultClickListener(WaterCalculatorResultFragment waterCalculatorResultFragment, int selector) {
        this.selector = selector;
        this.fragment = waterCalculatorResultFragment;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        WaterCalculatorResultFragment waterCalculatorResultFragment = this.fragment;
        switch (selector) {
            case 0:
                WaterCalculatorResultFragment.onTitleBarBackClicked(waterCalculatorResultFragment, view);
                return;
            // Not only selector 1: every value except 0, including negatives, falls through to the
            // button back handler.
            default:
                WaterCalculatorResultFragment.onBtnBackClicked(waterCalculatorResultFragment, view);
                return;
        }
    }
}
