/*
 * Lets WaterCalculatorFragment receive a picked PickerDataValueUi through a Kotlin Function1. The
 * construction-time index decides whether the value is handled as a pot type or a plant type, and
 * the handler's result is returned from invoke.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator;

import kotlin.jvm.functions.Function1;

public final class WaterCalculatorPickerFunction1 implements Function1 {
    // Selects which fragment callback this instance forwards to.
    public final int index;
    public final WaterCalculatorFragment fragment;

    public WaterCalculatorPickerFunction1(WaterCalculatorFragment waterCalculatorFragment, int i) {
        this.index = i;
        this.fragment = waterCalculatorFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Index 0 goes to onPotTypePicked; any other goes to onPlantTypePicked. An argument of
        // another type throws ClassCastException, while a null passes the cast unchanged.
        switch (this.index) {
            case 0:
                return WaterCalculatorFragment.onPotTypePicked(this.fragment, (PickerDataValueUi) obj);
            default:
                return WaterCalculatorFragment.onPlantTypePicked(this.fragment, (PickerDataValueUi) obj);
        }
    }
}
