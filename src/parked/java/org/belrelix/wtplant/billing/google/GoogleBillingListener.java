/*
 * Implements two Play Billing Library callbacks in one object and forwards each, with its
 * BillingResult and, for purchase updates, the purchase list, to a static method on the
 * GoogleBillingService stored at construction.
 */
package org.belrelix.wtplant.billing.google;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class GoogleBillingListener implements AcknowledgePurchaseResponseListener, PurchasesUpdatedListener {

    /**
     * Shared by both callbacks; every forwarded call receives this same service as its first
     * argument.
     */
    public final GoogleBillingService service;

    public GoogleBillingListener(GoogleBillingService service) {
        this.service = service;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult purchaseResult) {
        GoogleBillingService.onPurchaseAcknowledged(this.service, purchaseResult);
    }

    @Override
    public void onPurchasesUpdated(BillingResult purchaseResult, List list) {
        GoogleBillingService.onPurchasesUpdatedResult(this.service, purchaseResult, list);
    }
}
