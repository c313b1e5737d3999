/*
 * Wraps one of three static IdentifyStoneResultFragment methods as a no-argument Kotlin function,
 * so a caller can invoke it later and receive its result as an Object. The id chosen at
 * construction fixes which method runs, and the captured fragment is passed to it on each call.
 */
package org.belrelix.wtplant.app.view.results.stone;

import kotlin.jvm.functions.Function0;

public final class IdentifyStoneResultLazyGetter implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int id;
    public final IdentifyStoneResultFragment fragment;

    public IdentifyStoneResultLazyGetter(IdentifyStoneResultFragment identifyStoneResultFragment, int id) {
        this.id = id;
        this.fragment = identifyStoneResultFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        IdentifyStoneResultFragment identifyStoneResultFragment = this.fragment;
        // Ids 0 and 1 each have their own case; any other id, for example 2 or 5, runs
        // retakePhotoFromErrorClicked.
        switch (id) {
            case 0:
                return IdentifyStoneResultFragment.createViewModelParams(identifyStoneResultFragment);
            case 1:
                return IdentifyStoneResultFragment.tryAgainRecognition(identifyStoneResultFragment);
            default:
                return IdentifyStoneResultFragment.retakePhotoFromErrorClicked(identifyStoneResultFragment);
        }
    }
}
