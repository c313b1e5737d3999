/*
 * Wraps two WaterCalculatorFragment helpers in one Kotlin Function0 type. invoke returns whatever
 * the helper chosen by the index fixed at construction returns.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator;

import kotlin.jvm.functions.Function0;

public final class WaterCalculatorIndexedFunction0 implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int index;
    public final WaterCalculatorFragment fragment;

    public WaterCalculatorIndexedFunction0(WaterCalculatorFragment waterCalculatorFragment, int i) {
        this.index = i;
        this.fragment = waterCalculatorFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 returns potTypeLauncherAction's result; any other index returns the plant-type
        // adapter, so an unexpected index never throws.
        switch (this.index) {
            case 0:
                return WaterCalculatorFragment.potTypeLauncherAction(this.fragment);
            default:
                return WaterCalculatorFragment.providePlantTypeAdapter(this.fragment);
        }
    }
}
