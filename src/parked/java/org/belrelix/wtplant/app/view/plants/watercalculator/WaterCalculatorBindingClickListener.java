/*
 * Forwards clicks to WaterCalculatorFragment for the two handlers that also need the fragment's
 * FragmentWaterCalculatorBinding. Each listener stores the fragment, the binding and an index, and
 * onClick passes all three plus the clicked View to the chosen static handler.
 * WaterCalculatorClickListener serves the other handlers without a binding.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator;

import android.view.View;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentWaterCalculatorBinding;

public final class WaterCalculatorBindingClickListener implements View.OnClickListener {
    /**
     * Captured at construction and passed on with every click, so both handlers receive the same
     * binding instance the listener was built with.
     */
    public final FragmentWaterCalculatorBinding binding;
    // Selects which fragment callback this instance forwards to.
    public final int index;
    public final WaterCalculatorFragment fragment;

    public WaterCalculatorBindingClickListener(WaterCalculatorFragment waterCalculatorFragment, FragmentWaterCalculatorBinding fragmentWaterCalculatorBinding, int i) {
        this.index = i;
        this.fragment = waterCalculatorFragment;
        this.binding = fragmentWaterCalculatorBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index 0 calls onThirdViewClick; 1 and any other value call onFourthViewClick.
        switch (this.index) {
            case 0:
                WaterCalculatorFragment.onThirdViewClick(this.fragment, this.binding, view);
                return;
            default:
                WaterCalculatorFragment.onFourthViewClick(this.fragment, this.binding, view);
                return;
        }
    }
}
