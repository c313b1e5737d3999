/*
 * Exposes three SetReminderFragment providers through a single Kotlin Function0 type. The index
 * chosen at construction decides which provider's value invoke returns.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set;

import kotlin.jvm.functions.Function0;

public final class SetReminderIndexedFunction0 implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int index;
    public final SetReminderFragment fragment;

    public SetReminderIndexedFunction0(SetReminderFragment setReminderFragment, int i) {
        this.index = i;
        this.fragment = setReminderFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 yields the view-model params and 1 yields the types adapter. 2 and any other index
        // yield the repeat adapter.
        switch (this.index) {
            case 0:
                return SetReminderFragment.provideViewModelParams(this.fragment);
            case 1:
                return SetReminderFragment.provideTypesAdapter(this.fragment);
            default:
                return SetReminderFragment.provideRepeatAdapter(this.fragment);
        }
    }
}
