/*
 * Lets SetReminderFragment receive a single String through a Kotlin Function1. The index chosen at
 * construction selects the static handler, and that handler's return value becomes the result of
 * invoke.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set;

import kotlin.jvm.functions.Function1;

public final class SetReminderStringFunction1 implements Function1 {
    // Selects which fragment callback this instance forwards to.
    public final int index;
    public final SetReminderFragment fragment;

    public SetReminderStringFunction1(SetReminderFragment setReminderFragment, int i) {
        this.index = i;
        this.fragment = setReminderFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 0 goes to onShowProgress and 1 to onTypeSelected; 2 or any other index goes to
        // onRepeatSelected. A non-String argument throws ClassCastException, while a null passes
        // the cast unchanged.
        switch (this.index) {
            case 0:
                return SetReminderFragment.onShowProgress(this.fragment, (String) obj);
            case 1:
                return SetReminderFragment.onTypeSelected(this.fragment, (String) obj);
            default:
                return SetReminderFragment.onRepeatSelected(this.fragment, (String) obj);
        }
    }
}
