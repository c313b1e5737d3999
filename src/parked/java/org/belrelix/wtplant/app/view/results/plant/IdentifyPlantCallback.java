/*
 * Adapts two plant result fragment handlers to Kotlin's one-argument function type. The selector
 * set at construction picks the handler and decides how the argument is cast.
 */
package org.belrelix.wtplant.app.view.results.plant;

import kotlin.jvm.functions.Function1;

public final class IdentifyPlantCallback implements Function1 {
    public final int selector;

    public final IdentifyPlantResultFragment fragment;

    public IdentifyPlantCallback(IdentifyPlantResultFragment identifyPlantResultFragment, int selector) {
        this.selector = selector;
        this.fragment = identifyPlantResultFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // Selector 0 expects a boxed Integer, which is unboxed before the call, so a null
                // or another type fails here.
                int intValue = ((Integer) obj).intValue();
                return IdentifyPlantResultFragment.updateBottomPanelIndex(this.fragment, intValue);
            default:
                return IdentifyPlantResultFragment.onCancelResult(this.fragment, (String) obj);
        }
    }
}
