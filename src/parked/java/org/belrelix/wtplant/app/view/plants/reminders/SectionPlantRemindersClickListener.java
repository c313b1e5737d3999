/*
 * Routes clicks on a plant row inside a reminders section to its done, skip or item handler. Each
 * handler receives the row's view holder, the two-argument callback captured with it, and the
 * clicked view.
 */
package org.belrelix.wtplant.app.view.plants.reminders;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class SectionPlantRemindersClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int caseId;
    /**
     * Passed untouched to whichever handler runs; this class never invokes it itself.
     */
    public final Function2 callback;
    public final RemindersTabAdapter.SectionPlantRemindersAdapter.PlantViewHolder holder;

    public SectionPlantRemindersClickListener(RemindersTabAdapter.SectionPlantRemindersAdapter.PlantViewHolder plantViewHolder, Function2 function2, int i) {
        this.caseId = i;
        this.holder = plantViewHolder;
        this.callback = function2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                RemindersTabAdapter.SectionPlantRemindersAdapter.PlantViewHolder.onDoneClicked(this.holder, this.callback, view);
                return;
            case 1:
                RemindersTabAdapter.SectionPlantRemindersAdapter.PlantViewHolder.onSkipClicked(this.holder, this.callback, view);
                return;
            // Ids other than 0 and 1, such as 2, go to the item handler.
            default:
                RemindersTabAdapter.SectionPlantRemindersAdapter.PlantViewHolder.onItemClicked(this.holder, this.callback, view);
                return;
        }
    }
}
