// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing /
// billing-ktx). No served version fits the program, which mixes billing 5, 7 (ktx) and 8 calls, so
// this file and its neighbours in this package give exactly the members the program calls,
// written from those callers.
//
// It answers UNPAID, as a device without any purchase would:
// - startConnection connects at once (OK on the main thread);
// - product queries answer from the small price table below (product id patterns of the program's
//   ProductIdsProvider, prices in USD); unknown ids are not returned;
// - purchase queries report no purchases;
// - a launched purchase flow ends as USER_CANCELED on the PurchasesUpdatedListener;
// - acknowledge and consume answer ITEM_NOT_OWNED, as nothing is ever owned.
// Nothing can make it paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BillingClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;
    private volatile boolean closed;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * This stub never calls onBillingServiceDisconnected, whereas the real client calls it when
     * its connection to the Google Play service is lost.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        if (closed) {
            mainHandler.post(() -> stateListener.onBillingSetupFinished(
                    result(BillingResponseCode.DEVELOPER_ERROR, "Client is already closed and can't be reused.")));
            return;
        }
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
        closed = true;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        BillingResult billingResult = readyResult();
        List<ProductDetails> found = ready ? findProducts(params) : new ArrayList<>();
        mainHandler.post(() -> responseListener.onProductDetailsResponse(billingResult, new QueryProductDetailsResult(found)));
    }

    /**
     * The activity and params are ignored here: no purchase screen is shown and the chosen
     * products are never checked, unlike the real client, which opens its purchase screen on that
     * activity for those products.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult launched = readyResult();
        if (launched.getResponseCode() == BillingResponseCode.OK) {
            // The stand-in has no payment sheet: the user leaves it without paying.
            mainHandler.post(() -> listener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "User canceled the purchase flow."), null));
        }
        return launched;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult billingResult = ownedTokenResult(params.purchaseToken);
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(billingResult));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        BillingResult billingResult = ownedTokenResult(params.purchaseToken);
        mainHandler.post(() -> responseListener.onConsumeResponse(billingResult, params.purchaseToken));
    }

    // Used by the ktx functions in BillingClientKotlin.kt.
    ProductDetailsResult queryProductDetailsNow(QueryProductDetailsParams params) {
        BillingResult billingResult = readyResult();
        return new ProductDetailsResult(billingResult, ready ? findProducts(params) : null);
    }

    PurchasesResult queryPurchasesNow(QueryPurchasesParams params) {
        return new PurchasesResult(readyResult(), new ArrayList<>());
    }

    private BillingResult readyResult() {
        return ready
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    private BillingResult ownedTokenResult(String token) {
        if (!ready) {
            return readyResult();
        }
        return result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static List<ProductDetails> findProducts(QueryProductDetailsParams params) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            ProductDetails details = PriceTable.lookUp(product.productId);
            if (details != null && details.getProductType().equals(product.productType)) {
                found.add(details);
            }
        }
        return found;
    }

    /**
     * The products this stand-in sells, by id pattern (USD):
     * consultation_N: one-time, N x 4.00 - 0.01 (consultation_1 3.99, consultation_3 11.99);
     * test.sub.1w: weekly 0.99;
     * anid.sub.1w[.trialDd].tierN: weekly N - 0.01, with a D-day free trial when named;
     * anid.sub.1y.Dd.trial.N: yearly N - 0.01 after a D-day free trial;
     * anid.sub.1y.N: yearly N - 0.01.
     */
    private static final class PriceTable {
        private static final Pattern CONSULTATION = Pattern.compile("consultation_(\\d+)");
        private static final Pattern TEST_WEEK = Pattern.compile("test\\.sub\\.1w");
        private static final Pattern WEEKLY = Pattern.compile("anid\\.sub\\.1w\\.(?:trial(\\d+)d\\.)?tier(\\d+)");
        private static final Pattern YEARLY_TRIAL = Pattern.compile("anid\\.sub\\.1y\\.(\\d+)d\\.trial\\.(\\d+)");
        private static final Pattern YEARLY = Pattern.compile("anid\\.sub\\.1y\\.(\\d+)");
        private static final String CURRENCY = "USD";

        static ProductDetails lookUp(String productId) {
            Matcher m;
            if ((m = CONSULTATION.matcher(productId)).matches()) {
                int count = Integer.parseInt(m.group(1));
                long micros = count * 4_000_000L - 10_000L;
                String title = count == 1 ? "Consultation" : count + " consultations";
                return new ProductDetails(productId, ProductType.INAPP, title, title, null,
                        new ProductDetails.OneTimePurchaseOfferDetails(format(micros), micros, CURRENCY));
            }
            if (TEST_WEEK.matcher(productId).matches()) {
                return subscription(productId, "Weekly subscription", 990_000L, "P1W", null);
            }
            if ((m = WEEKLY.matcher(productId)).matches()) {
                return subscription(productId, "Weekly subscription", dollarsLessCent(m.group(2)), "P1W", trial(m.group(1)));
            }
            if ((m = YEARLY_TRIAL.matcher(productId)).matches()) {
                return subscription(productId, "Yearly subscription", dollarsLessCent(m.group(2)), "P1Y", trial(m.group(1)));
            }
            if ((m = YEARLY.matcher(productId)).matches()) {
                return subscription(productId, "Yearly subscription", dollarsLessCent(m.group(1)), "P1Y", null);
            }
            return null;
        }

        private static ProductDetails subscription(String productId, String title, long micros, String period, String trialPeriod) {
            List<ProductDetails.PricingPhase> phases = new ArrayList<>();
            if (trialPeriod != null) {
                phases.add(new ProductDetails.PricingPhase("Free", 0L, CURRENCY, trialPeriod));
            }
            phases.add(new ProductDetails.PricingPhase(format(micros), micros, CURRENCY, period));
            List<ProductDetails.SubscriptionOfferDetails> offers = new ArrayList<>();
            offers.add(new ProductDetails.SubscriptionOfferDetails("offer:" + productId, new ProductDetails.PricingPhases(phases)));
            return new ProductDetails(productId, ProductType.SUBS, title, title, offers, null);
        }

        private static String trial(String days) {
            return days == null ? null : "P" + days + "D";
        }

        private static long dollarsLessCent(String dollars) {
            return Long.parseLong(dollars) * 1_000_000L - 10_000L;
        }

        private static String format(long micros) {
            return String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pendingPurchasesParams;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            this.pendingPurchasesParams = params;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (pendingPurchasesParams == null || !pendingPurchasesParams.oneTimeProductsEnabled) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new BillingClient(listener);
        }
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /**
     * Only six response codes are defined here; the real library has more, such as
     * BILLING_UNAVAILABLE (3) and ERROR (6).
     */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }
}
