/*
 * Forwards a click on a reminder description item to the item click callback through one of two
 * adapter helpers, one for custom items and one for special descriptions.
 */
package org.belrelix.wtplant.app.view.plants.reminders.description;

import android.view.View;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.app.view.plants.reminders.description.model.DescriptionItemUi;

public final class DescriptionItemClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int caseId;
    public final Function1 onItemClick;
    /**
     * Its concrete subtype must match the case: DescriptionItemUi.Custom for id 0 and
     * DescriptionItemUi.SpecialDesc otherwise, or the cast throws ClassCastException when the view
     * is clicked.
     */
    public final DescriptionItemUi item;

    public DescriptionItemClickListener(Function1 function1, DescriptionItemUi descriptionItemUi, int i) {
        this.caseId = i;
        this.onItemClick = function1;
        this.item = descriptionItemUi;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                ReminderDescriptionAdapter.Custom.invokeOnClick(this.onItemClick, (DescriptionItemUi.Custom) this.item, view);
                return;
            // Every id other than 0 is handled as a special description.
            default:
                ReminderDescriptionAdapter.SpecialDescViewHolder.invokeOnClick(this.onItemClick, (DescriptionItemUi.SpecialDesc) this.item, view);
                return;
        }
    }
}
