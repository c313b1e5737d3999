/*
 * Zero-argument function that, when invoked, returns the result of one of two static
 * RateReviewInteractor methods applied to the stored interactor.
 */
package org.belrelix.wtplant.app.data.interactors;

import kotlin.jvm.functions.Function0;

public final class RateReviewInteractorSupplier implements Function0 {
    // Selects the handler to dispatch to.
    public final int id;
    public final RateReviewInteractor interactor;

    public RateReviewInteractorSupplier(RateReviewInteractor interactor, int i) {
        this.id = i;
        this.interactor = interactor;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return RateReviewInteractor.createInitialItem(this.interactor);
            // Any id except 0 returns whatever reportClose gives back for the interactor.
            default:
                return RateReviewInteractor.reportClose(this.interactor);
        }
    }
}
