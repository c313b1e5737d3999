/*
 * Wraps two calls on the captured k0_2 owner as a no-argument Kotlin function. Id 0 returns
 * BalloonUtils.provideLifecycleOwner(owner), and any other id returns ViewModelLazyKt.b(owner).
 */
package org.belrelix.wtplant.app.view.util;

import androidx.fragment.app.k0_2;

import kotlin.jvm.functions.Function0;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

public final class ViewModelOrBalloonGetter implements Function0 {
    // Selects which function this instance forwards to.
    public final int id;
    /**
     * The single input both targets receive; it stays fixed for the life of the instance.
     */
    public final k0_2 owner;

    public ViewModelOrBalloonGetter(k0_2 owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        k0_2 owner = this.owner;
        switch (id) {
            case 0:
                return BalloonUtils.provideLifecycleOwner(owner);
            default:
                return ViewModelLazyKt.b(owner);
        }
    }
}
