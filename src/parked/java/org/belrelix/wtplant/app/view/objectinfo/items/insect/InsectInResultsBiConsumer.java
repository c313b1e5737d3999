/*
 * Adapts two-argument callbacks to static InsectInResultsFragment handlers. The raw Object
 * arguments are unboxed and cast to the types each handler takes, and the handler's result is
 * returned.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.insect;

import java.util.List;

import kotlin.jvm.functions.Function2;

import org.belrelix.wtplant.app.view.objectinfo.model.InsectProfileUi;

public final class InsectInResultsBiConsumer implements Function2 {
    public final InsectInResultsFragment fragment;
    public final int index;

    public InsectInResultsBiConsumer(InsectInResultsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Object obj3 = null;
        InsectInResultsFragment arg0 = this.fragment;
        // The expected argument order depends on the index. For 0, the first argument must be an
        // Integer position and the second a List. Any other index expects a LifeStagesUi first and
        // an Integer second. A null Integer throws NullPointerException when unboxed.
        switch (i) {
            case 0:
                obj3 = InsectInResultsFragment.onLifeStagesImageClicked2(arg0, ((Integer) obj).intValue(), (List) obj2);
                break;
            default:
                obj3 = InsectInResultsFragment.onLifeStagesPositionChanged2(arg0, (InsectProfileUi.LifeStagesUi) obj, ((Integer) obj2).intValue());
                break;
        }
        return obj3;
    }
}
