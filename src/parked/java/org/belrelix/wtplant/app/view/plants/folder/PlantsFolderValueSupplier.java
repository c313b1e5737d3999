/*
 * Zero-argument function bound to one plants folder fragment that, when invoked, returns the
 * result of the static fragment method its selector picks: view-model parameters, the plants list
 * adapter, or a snackbar undo or dismiss action.
 */
package org.belrelix.wtplant.app.view.plants.folder;

import kotlin.jvm.functions.Function0;

public final class PlantsFolderValueSupplier implements Function0 {
    // Chooses which fragment method is called.
    public final int selector;
    public final PlantsFolderFragment fragment;

    public PlantsFolderValueSupplier(PlantsFolderFragment plantsFolderFragment, int i) {
        this.selector = i;
        this.fragment = plantsFolderFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 3 and every unlisted value run the dismiss action.
        switch (this.selector) {
            case 0:
                return PlantsFolderFragment.createViewModelParameters(this.fragment);
            case 1:
                return PlantsFolderFragment.createPlantsListAdapter(this.fragment);
            case 2:
                return PlantsFolderFragment.onUndoDeleteSnackbarAction(this.fragment);
            default:
                return PlantsFolderFragment.onDeleteSnackbarDismissedAction(this.fragment);
        }
    }
}
