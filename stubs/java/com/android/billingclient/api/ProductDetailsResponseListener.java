// Stand-in for Google Play Billing's ProductDetailsResponseListener, in its billing 8 form (see
// BillingClient.java).
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}
