/*
 * Sends a click on the identification history result screen to a share or add-to-my-plants
 * handler. Each handler receives the fragment, the layout binding held at construction, and the
 * clicked view; the kind picks between them.
 */
package org.belrelix.wtplant.app.view.history.plant;

import android.view.View;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentIdentifyPlantHistoryResultBinding;

public final /* synthetic */ class IdentifyPlantHistoryClickListener implements View.OnClickListener {

    public final /* synthetic */ int kind;
    public final /* synthetic */ IdentifyPlantHistoryResultFragment fragment;
    /**
     * Held by reference from construction, so both handlers act on this same binding instance.
     * They do not look up a binding from the fragment when the click happens.
     */
    public final /* synthetic */ FragmentIdentifyPlantHistoryResultBinding binding;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Every kind except 0 adds to my plants. Only kind 0 shares.
            default:
                IdentifyPlantHistoryResultFragment.onAddToMyPlantsClick(this.fragment, this.binding, view);
                return;
            case 0:
                IdentifyPlantHistoryResultFragment.onShareClick(this.fragment, this.binding, view);
                return;
        }
    }

    public /* synthetic */ IdentifyPlantHistoryClickListener(IdentifyPlantHistoryResultFragment identifyPlantHistoryResultFragment, FragmentIdentifyPlantHistoryResultBinding fragmentIdentifyPlantHistoryResultBinding, int i) {
        this.kind = i;
        this.fragment = identifyPlantHistoryResultFragment;
        this.binding = fragmentIdentifyPlantHistoryResultBinding;
    }
}
