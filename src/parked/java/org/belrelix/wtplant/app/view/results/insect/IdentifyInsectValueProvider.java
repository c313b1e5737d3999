/*
 * Exposes three insect result fragment actions as a Kotlin Function0. The selector given at
 * construction decides whether invoke builds the view model parameters, retries recognition or
 * retakes a photo from the error state, and invoke returns that handler's result.
 */
package org.belrelix.wtplant.app.view.results.insect;

import kotlin.jvm.functions.Function0;

public final class IdentifyInsectValueProvider implements Function0 {
    public final int selector;

    public final IdentifyInsectResultFragment fragment;

    public IdentifyInsectValueProvider(IdentifyInsectResultFragment identifyInsectResultFragment, int selector) {
        this.selector = selector;
        this.fragment = identifyInsectResultFragment;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        IdentifyInsectResultFragment identifyInsectResultFragment = fragment;
        switch (selector) {
            case 0:
                return IdentifyInsectResultFragment.createViewModelParameters(identifyInsectResultFragment);
            case 1:
                return IdentifyInsectResultFragment.onTryAgainClicked(identifyInsectResultFragment);
            // Selector 2 and any unmatched value run the retake-from-error handler.
            default:
                return IdentifyInsectResultFragment.onRetakePhotoFromErrorClick(identifyInsectResultFragment);
        }
    }
}
