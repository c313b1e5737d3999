/*
 * Wraps four mushroom result fragment actions as a Kotlin Function0, and invoke runs the one
 * chosen by the selector given at construction and returns its result. Unlike the sibling
 * providers, selector 2 rather than 0 builds the view model parameters, so selector numbers are
 * not interchangeable across these classes.
 */
package org.belrelix.wtplant.app.view.results.mushroom;

import kotlin.jvm.functions.Function0;

public final class IdentifyMushroomsValueProvider implements Function0 {
    public final int selector;

    public final IdentifyMushroomsResultFragment fragment;

    public IdentifyMushroomsValueProvider(IdentifyMushroomsResultFragment identifyMushroomsResultFragment, int selector) {
        this.selector = selector;
        this.fragment = identifyMushroomsResultFragment;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        IdentifyMushroomsResultFragment identifyMushroomsResultFragment = fragment;
        switch (selector) {
            case 0:
                return IdentifyMushroomsResultFragment.onErrorRetakeClick(identifyMushroomsResultFragment);
            case 1:
                return IdentifyMushroomsResultFragment.onErrorCloseClick(identifyMushroomsResultFragment);
            case 2:
                return IdentifyMushroomsResultFragment.createViewModelParams(identifyMushroomsResultFragment);
            // Selector 3 and any unmatched value retry recognition.
            default:
                return IdentifyMushroomsResultFragment.onTryAgainClicked(identifyMushroomsResultFragment);
        }
    }
}
