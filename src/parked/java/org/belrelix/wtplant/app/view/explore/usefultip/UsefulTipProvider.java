/*
 * Produces a value on demand for UsefulTipFragment. invoke() calls one of two static factories
 * with the stored fragment, picks it by kind, and returns its result as a plain Object.
 */
package org.belrelix.wtplant.app.view.explore.usefultip;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class UsefulTipProvider implements Function0 {

    public final /* synthetic */ int kind;
    public final /* synthetic */ UsefulTipFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UsefulTipFragment.createViewModelParams(this.fragment);
            // Any kind other than 0 returns the createExploreMoreAdapter result, because the value
            // is not range-checked.
            default:
                return UsefulTipFragment.createExploreMoreAdapter(this.fragment);
        }
    }

    public /* synthetic */ UsefulTipProvider(UsefulTipFragment usefulTipFragment, int i) {
        this.kind = i;
        this.fragment = usefulTipFragment;
    }
}
