/*
 * Zero-argument function that, depending on its selector, calls either the FAB animation
 * completion hook or the app settings opener on one plants fragment and returns that result.
 */
package org.belrelix.wtplant.app.view.plants;

import kotlin.jvm.functions.Function0;

public final class MyPlantsValueSupplier implements Function0 {
    // Chooses which fragment method is called.
    public final int selector;
    public final MyPlantsFragment fragment;

    public MyPlantsValueSupplier(MyPlantsFragment myPlantsFragment, int i) {
        this.selector = i;
        this.fragment = myPlantsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any selector other than 0 opens app settings.
        switch (this.selector) {
            case 0:
                return MyPlantsFragment.onFabAnimationComplete(this.fragment);
            default:
                return MyPlantsFragment.openAppSettingsFromResult(this.fragment);
        }
    }
}
