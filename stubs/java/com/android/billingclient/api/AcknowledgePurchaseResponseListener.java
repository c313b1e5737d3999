// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (see BillingClient.java).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
