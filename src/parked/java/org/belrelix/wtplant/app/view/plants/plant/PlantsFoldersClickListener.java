/*
 * Sends clicks on the outdoor or indoor folder card to the matching PlantsFoldersViewHolder
 * handler. The handler receives the holder, the folder item binding and the clicked view.
 */
package org.belrelix.wtplant.app.view.plants.plant;

import android.view.View;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemMyPlantsFoldersBinding;

public final class PlantsFoldersClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int caseId;
    /**
     * Captured with the holder so both reach the handler together. The constructor takes the
     * holder first, the binding second and the case id last.
     */
    public final ItemMyPlantsFoldersBinding binding;
    public final PlantsFoldersAdapter.PlantsFoldersViewHolder holder;

    public PlantsFoldersClickListener(PlantsFoldersAdapter.PlantsFoldersViewHolder plantsFoldersViewHolder, ItemMyPlantsFoldersBinding itemMyPlantsFoldersBinding, int i) {
        this.caseId = i;
        this.holder = plantsFoldersViewHolder;
        this.binding = itemMyPlantsFoldersBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                PlantsFoldersAdapter.PlantsFoldersViewHolder.onOutdoorCardClicked(this.holder, this.binding, view);
                return;
            // Any id other than 0 counts as the indoor card.
            default:
                PlantsFoldersAdapter.PlantsFoldersViewHolder.onIndoorCardClicked(this.holder, this.binding, view);
                return;
        }
    }
}
