/*
 * Exposes two helpers of the reminders description fragment as a Kotlin Function0. Depending on
 * the stored integer, it returns either the fragment's view model parameters or the result of its
 * adapter factory.
 */
package org.belrelix.wtplant.app.view.plants.reminders.description;

import kotlin.jvm.functions.Function0;

public final class ReminderDescriptionFunction0 implements Function0 {
    // Selects which function is invoked.
    public final int caseId;
    public final RemindersDescriptionFragment fragment;

    public ReminderDescriptionFunction0(RemindersDescriptionFragment remindersDescriptionFragment, int i) {
        this.caseId = i;
        this.fragment = remindersDescriptionFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        RemindersDescriptionFragment remindersDescriptionFragment = this.fragment;
        switch (i) {
            case 0:
                return RemindersDescriptionFragment.viewModelParameters(remindersDescriptionFragment);
            // Ids other than 0 return the adapter built by createDescriptionsAdapter.
            default:
                return RemindersDescriptionFragment.createDescriptionsAdapter(remindersDescriptionFragment);
        }
    }
}
