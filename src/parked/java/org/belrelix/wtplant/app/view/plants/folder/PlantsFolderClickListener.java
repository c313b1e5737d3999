/*
 * Sends a click, with its view, to the back or add-plant handler of one plants folder fragment, as
 * the selector set at construction picks.
 */
package org.belrelix.wtplant.app.view.plants.folder;

import android.view.View;

public final class PlantsFolderClickListener implements View.OnClickListener {
    // Chooses which click handler is called.
    public final int selector;
    public final PlantsFolderFragment fragment;

    public PlantsFolderClickListener(PlantsFolderFragment plantsFolderFragment, int i) {
        this.selector = i;
        this.fragment = plantsFolderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 goes back; 1 and all other values add a plant.
        switch (this.selector) {
            case 0:
                PlantsFolderFragment.onBackButtonClicked(this.fragment, view);
                return;
            default:
                PlantsFolderFragment.onAddPlantButtonClicked(this.fragment, view);
                return;
        }
    }
}
