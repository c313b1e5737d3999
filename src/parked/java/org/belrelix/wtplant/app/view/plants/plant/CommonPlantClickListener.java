/*
 * Dispatches a click on a plant list row to either the foreground handler or the plant handler of
 * CommonPlantViewHolder, using the holder captured when the listener is built, so each row's
 * listener acts on its own holder.
 */
package org.belrelix.wtplant.app.view.plants.plant;

import android.view.View;

public final class CommonPlantClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int caseId;
    public final PlantsListAdapter.PlantViewHolder.CommonPlantViewHolder holder;

    public CommonPlantClickListener(PlantsListAdapter.PlantViewHolder.CommonPlantViewHolder commonPlantViewHolder, int i) {
        this.caseId = i;
        this.holder = commonPlantViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        PlantsListAdapter.PlantViewHolder.CommonPlantViewHolder commonPlantViewHolder = this.holder;
        switch (i) {
            case 0:
                PlantsListAdapter.PlantViewHolder.CommonPlantViewHolder.onForegroundClick(commonPlantViewHolder, view);
                return;
            // Ids other than 0 fall through to the plant handler; only 0 reaches the foreground
            // handler.
            default:
                PlantsListAdapter.PlantViewHolder.CommonPlantViewHolder.onPlantClick(commonPlantViewHolder, view);
                return;
        }
    }
}
