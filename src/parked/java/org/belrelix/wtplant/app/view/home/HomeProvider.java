/*
 * Produces a value on demand for HomeFragment, chosen by kind. Both branches pass the stored
 * fragment, and invoke returns the callee's result as an Object.
 */
package org.belrelix.wtplant.app.view.home;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class HomeProvider implements Function0 {

    public final /* synthetic */ int kind;
    public final /* synthetic */ HomeFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            default:
                return HomeFragment.onAppSettingsRequested(this.fragment);
            case 0:
                // Kind 0 calls run on the class HomeFragment$setupData$1$1$4$1 rather than on
                // HomeFragment itself, still handing over the fragment.
                return HomeFragment$setupData$1$1$4$1.run(this.fragment);
        }
    }

    public /* synthetic */ HomeProvider(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }
}
