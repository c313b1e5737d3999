/*
 * Dispatches clicks from three kinds of popular-plant rows to their static handlers. A single
 * untyped target field holds whatever the chosen handler needs, and the handler receives it along
 * with the clicked view.
 */
package org.belrelix.wtplant.app.view.explore.popularplant;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PopularPlantClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int id;
    /**
     * Its real type depends on id: a Function0 for 0, a DescriptionInfoViewHolder for 1, a
     * SetReminderViewHolder otherwise. A mismatch throws ClassCastException on click.
     */
    public final Object target;

    public PopularPlantClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                PopularPlantAdapter.AddPlantViewHolder.onAddPlantClick((Function0) this.target, view);
                break;
            case 1:
                PopularPlantAdapter.DescriptionInfoViewHolder.onOverviewClick((PopularPlantAdapter.DescriptionInfoViewHolder) this.target, view);
                break;
            // Any id other than 0 and 1 is treated as the reminder button.
            default:
                PopularPlantAdapter.SetReminderViewHolder.onSetReminderClick((PopularPlantAdapter.SetReminderViewHolder) this.target, view);
                break;
        }
    }
}
