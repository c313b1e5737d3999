/*
 * Supplies three things of the reminders tab as a Kotlin Function0 and returns them as Object: the
 * view model owner, the reminders adapter, or the reaction to the vacation-mode onboarding being
 * shown. The stored integer chooses which one.
 */
package org.belrelix.wtplant.app.view.plants.reminders;

import kotlin.jvm.functions.Function0;

public final class RemindersTabFunction0 implements Function0 {
    // Selects which function is invoked.
    public final int caseId;
    public final RemindersTabFragment fragment;

    public RemindersTabFunction0(RemindersTabFragment remindersTabFragment, int i) {
        this.caseId = i;
        this.fragment = remindersTabFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        RemindersTabFragment remindersTabFragment = this.fragment;
        switch (i) {
            case 0:
                return RemindersTabFragment.getMyPlantsViewModelOwner(remindersTabFragment);
            case 1:
                return RemindersTabFragment.getRemindersAdapterOf(remindersTabFragment);
            // Any id besides 0 and 1 lands here, so callers must pass exactly 0 or 1 to get the
            // owner or the adapter.
            default:
                return RemindersTabFragment.onVacationModeOnboardingShownAction(remindersTabFragment);
        }
    }
}
