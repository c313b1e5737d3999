/*
 * Feeds each frame of a ValueAnimator to the expand or collapse update routine of a reminders
 * section. Each call also passes the section binding and a height value that is fixed when the
 * listener is created.
 */
package org.belrelix.wtplant.app.view.plants.reminders;

import android.animation.ValueAnimator;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemMyPlantsRemindersSectionBinding;

public final class RemindersSectionAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    // Selects which handler the update is forwarded to.
    public final int caseId;
    public final ItemMyPlantsRemindersSectionBinding binding;
    public final int targetHeight;

    /**
     * Argument order differs from field order: the first int is the height and the last int is the
     * case id. Swapping them selects the wrong branch and applies the wrong height.
     */
    public RemindersSectionAnimatorListener(int i, ItemMyPlantsRemindersSectionBinding itemMyPlantsRemindersSectionBinding, int i2) {
        this.caseId = i2;
        this.targetHeight = i;
        this.binding = itemMyPlantsRemindersSectionBinding;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.caseId) {
            case 0:
                RemindersTabAdapter.RemindersSectionViewHolder.onExpandAnimationUpdate(this.targetHeight, this.binding, valueAnimator);
                return;
            // Every id other than 0 runs the collapse update.
            default:
                RemindersTabAdapter.RemindersSectionViewHolder.onCollapseAnimationUpdate(this.targetHeight, this.binding, valueAnimator);
                return;
        }
    }
}
