package org.belrelix.wtplant.billing.google;

import g9.b_2;
import g9.k;
import g9.x_2;

import java.util.List;

/**
 * Forwards both billing callbacks unchanged to the service given at construction. It keeps no
 * state of its own.
 */
public final class GoogleBillingListener implements b_2, x_2 {

    public final GoogleBillingService service;

    public GoogleBillingListener(GoogleBillingService service) {
        this.service = service;
    }

    @Override
    public void a(k purchaseResult) {
        GoogleBillingService.onPurchaseAcknowledged(this.service, purchaseResult);
    }

    @Override
    public void onPurchasesUpdated(k purchaseResult, List list) {
        GoogleBillingService.onPurchasesUpdatedResult(this.service, purchaseResult, list);
    }
}
