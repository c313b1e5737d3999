/*
 * Adapts two mushroom result fragment handlers to Kotlin's one-argument function type. The
 * selector fixed at construction chooses both the handler and the argument type it expects.
 */
package org.belrelix.wtplant.app.view.results.mushroom;

import kotlin.jvm.functions.Function1;

public final class IdentifyMushroomsCallback implements Function1 {
    public final int selector;

    public final IdentifyMushroomsResultFragment fragment;

    public IdentifyMushroomsCallback(IdentifyMushroomsResultFragment identifyMushroomsResultFragment, int selector) {
        this.selector = selector;
        this.fragment = identifyMushroomsResultFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return IdentifyMushroomsResultFragment.onFragmentResultReceived(this.fragment, (String) obj);
            default:
                // Any selector but 0 expects a boxed Integer, so a null or a value of another type
                // fails here before the page handler runs.
                int intValue = ((Integer) obj).intValue();
                return IdentifyMushroomsResultFragment.onPageSelected(this.fragment, intValue);
        }
    }
}
