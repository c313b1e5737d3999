/*
 * Forwards clicks on a plant row to one of three static handlers on
 * InsightContentAdapter.PlantViewHolder. Each handler receives the holder, the PlantUi item
 * captured at construction and the clicked view.
 */
package org.belrelix.wtplant.app.view.explore.dailyinsight;

import android.view.View;

public final class PlantViewHolderClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int id;
    public final InsightContentAdapter.PlantViewHolder holder;
    /**
     * Final and set once, so pointing the listener at a different item means building a new one.
     */
    public final InsightItemUi.PlantUi plantUi;

    public PlantViewHolderClickListener(InsightContentAdapter.PlantViewHolder plantViewHolder, InsightItemUi.PlantUi ui, int i) {
        this.id = i;
        this.holder = plantViewHolder;
        this.plantUi = ui;
    }

    @Override public final void onClick(View view) {
        switch (this.id) {
            case 0:
                InsightContentAdapter.PlantViewHolder.onImageClick(this.holder, this.plantUi, view);
                return;
            case 1:
                InsightContentAdapter.PlantViewHolder.onNameClick(this.holder, this.plantUi, view);
                return;
            // Id 2 and any other id outside 0 and 1 run the add handler.
            default:
                InsightContentAdapter.PlantViewHolder.onAddClick(this.holder, this.plantUi, view);
                return;
        }
    }
}
