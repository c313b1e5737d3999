/*
 * Exposes three plant result fragment actions as a Kotlin Function0. Invoke returns the result of
 * the action picked by the selector fixed at construction; selector 0, for example, yields the
 * view model parameters.
 */
package org.belrelix.wtplant.app.view.results.plant;

import kotlin.jvm.functions.Function0;

public final class IdentifyPlantValueProvider implements Function0 {
    public final int selector;

    public final IdentifyPlantResultFragment fragment;

    public IdentifyPlantValueProvider(IdentifyPlantResultFragment identifyPlantResultFragment, int selector) {
        this.selector = selector;
        this.fragment = identifyPlantResultFragment;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        IdentifyPlantResultFragment identifyPlantResultFragment = fragment;
        switch (selector) {
            case 0:
                return IdentifyPlantResultFragment.createViewModelParameters(identifyPlantResultFragment);
            case 1:
                return IdentifyPlantResultFragment.tryAgainRecognition(identifyPlantResultFragment);
            // Selector 2 and any unmatched value run the retake-photo-from-error handler.
            default:
                return IdentifyPlantResultFragment.retakePhotoFromError(identifyPlantResultFragment);
        }
    }
}
