/*
 * Wraps eight no-argument actions of the plant tab as a single Kotlin Function0 and picks one on
 * each invoke by the stored integer. Cases 0 to 6 cast the target to PlantTabFragment and return
 * whatever that fragment helper returns: click reactions, snackbar callbacks, a view model store
 * owner lookup and adapter factories. Any other id treats the target as an ItemMyPlantsBinding and
 * returns an animator set built from it.
 */
package org.belrelix.wtplant.app.view.plants.plant;

import kotlin.jvm.functions.Function0;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemMyPlantsBinding;

public final class PlantTabFunction0 implements Function0 {
    // Selects which function is invoked.
    public final int caseId;
    /**
     * Its runtime type has to match the case: PlantTabFragment for ids 0 to 6, ItemMyPlantsBinding
     * for any other id.
     */
    public final Object target;

    public PlantTabFunction0(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0:
                return PlantTabFragment$setupData$1$1$4$1.onWeatherTrackerClicked((PlantTabFragment) obj);
            case 1:
                return PlantTabFragment.onNavigateToAppSettings((PlantTabFragment) obj);
            case 2:
                return PlantTabFragment.onUndoDeleteSnackbarClicked((PlantTabFragment) obj);
            case 3:
                return PlantTabFragment.onDeleteSnackbarDismissed2((PlantTabFragment) obj);
            case 4:
                return PlantTabFragment.getParentViewModelStoreOwner((PlantTabFragment) obj);
            case 5:
                return PlantTabFragment.createPlantsFoldersAdapter((PlantTabFragment) obj);
            case 6:
                return PlantTabFragment.createPlantsListAdapter((PlantTabFragment) obj);
            default:
                return PlantsListAdapter.PlantViewHolder.AnimatedPlantViewHolder.createAnimatorSet((ItemMyPlantsBinding) obj);
        }
    }
}
