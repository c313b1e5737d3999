/*
 * Wraps RemindersPlantFragment as a Kotlin Function0. The index set at construction chooses the
 * static fragment helper, and invoke returns whatever that helper returns.
 */
package org.belrelix.wtplant.app.view.plants.reminders.selectplant;

import kotlin.jvm.functions.Function0;

public final class RemindersPlantIndexedFunction0 implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int index;
    public final RemindersPlantFragment fragment;

    public RemindersPlantIndexedFunction0(RemindersPlantFragment remindersPlantFragment, int i) {
        this.index = i;
        this.fragment = remindersPlantFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 gives onCreatedAction; any other value gives providePlantsAdapter, so a stray
        // index silently picks the adapter.
        switch (this.index) {
            case 0:
                return RemindersPlantFragment.onCreatedAction(this.fragment);
            default:
                return RemindersPlantFragment.providePlantsAdapter(this.fragment);
        }
    }
}
