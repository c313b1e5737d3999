/*
 * Sends a click on the plant result screen to either the share handler or the add-to-plants
 * handler. Each call passes the fragment and the view binding captured at construction, along with
 * the clicked view.
 */
package org.belrelix.wtplant.app.view.results.plant;

import android.view.View;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentResultIdentifyPlantBinding;

public final class IdentifyPlantBindingClickListener implements View.OnClickListener {
    public final int selector;

    public final IdentifyPlantResultFragment fragment;
    /**
     * This binding is captured at construction and handed to both handlers on every click. The
     * field is final, so the listener keeps using this one instance.
     */
    public final FragmentResultIdentifyPlantBinding binding;

    public IdentifyPlantBindingClickListener(IdentifyPlantResultFragment identifyPlantResultFragment, FragmentResultIdentifyPlantBinding fragmentResultIdentifyPlantBinding, int selector) {
        this.selector = selector;
        this.fragment = identifyPlantResultFragment;
        this.binding = fragmentResultIdentifyPlantBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                IdentifyPlantResultFragment.onShareButtonClicked(this.fragment, this.binding, view);
                return;
            default:
                IdentifyPlantResultFragment.onAddToPlantsClicked(this.fragment, this.binding, view);
                return;
        }
    }
}
