/*
 * Adapts one RemindersTypeFragment to Kotlin's zero-argument Function0, so a lambda slot can call
 * back into the fragment. The index fixed at construction picks which static fragment helper runs,
 * and invoke returns that helper's result unchanged.
 */
package org.belrelix.wtplant.app.view.plants.reminders.remindtype;

import kotlin.jvm.functions.Function0;

public final class RemindersTypeIndexedFunction0 implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int index;
    public final RemindersTypeFragment fragment;

    public RemindersTypeIndexedFunction0(RemindersTypeFragment remindersTypeFragment, int i) {
        this.index = i;
        this.fragment = remindersTypeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 reaches initAction; every other value, negative or too large included, falls to
        // provideTypesAdapter, so no index can throw here.
        switch (this.index) {
            case 0:
                return RemindersTypeFragment.initAction(this.fragment);
            default:
                return RemindersTypeFragment.provideTypesAdapter(this.fragment);
        }
    }
}
