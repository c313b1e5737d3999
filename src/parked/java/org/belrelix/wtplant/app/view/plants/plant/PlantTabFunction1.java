/*
 * Adapts two one-argument callbacks of the plant list to Kotlin's Function1. The stored integer
 * chooses which static helper receives the captured target and the invocation argument.
 */
package org.belrelix.wtplant.app.view.plants.plant;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.plants.plant.model.PlantWithRemindersUi;
import org.belrelix.wtplant.app.view.util.ImageUi;

public final class PlantTabFunction1 implements Function1 {
    // Selects which function is invoked.
    public final int caseId;
    public final Object target;

    public PlantTabFunction1(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseId;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // Here the argument is the swiped item, cast to PlantWithRemindersUi, and it is
                // passed with the captured fragment to the swipe-to-delete handler.
                return PlantTabFragment.onPlantSwipedToDelete((PlantTabFragment) obj2, (PlantWithRemindersUi) obj);
            default:
                // The roles are reversed here: the captured target is the folder's ImageUi and the
                // argument is a Glide RequestBuilder for the helper to configure.
                return PlantsFoldersAdapter.PlantsFoldersViewHolder.applyFolderImageOptions((ImageUi) obj2, (RequestBuilder) obj);
        }
    }
}
