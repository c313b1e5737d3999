/*
 * Converts Play Billing ProductDetails and Purchase objects into the app's IBilling models.
 * toBillingPurchaseInfo looks up the purchased product's details and maps them through
 * toBillingProductInfo. That function reads prices from the first subscription offer, or from the
 * one-time offer if there is none, and parses ISO-8601 billing periods with safeParsePeriod. Bad
 * periods fall back to Period.ZERO, while missing details or offers throw.
 */
package org.belrelix.wtplant.billing.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import org.belrelix.wtplant.billing.IBilling
import java.time.Period

/**
 * Blank or unparsable text yields Period.ZERO instead of an exception; for example, "P1M" gives
 * one month but "abc" gives zero.
 */
fun safeParsePeriod(
    iso8601Period: String
): Period {
    return if (iso8601Period.isBlank()) {
        Period.ZERO
    } else {
        try {
            Period.parse(iso8601Period)
        } catch (e: Throwable) {
            Period.ZERO
        }
    }
}

internal fun ProductDetails.toBillingProductInfo(): IBilling.ProductInfo {
    val productDetails = this
    val productItemId = productDetails.productId
    // Any type other than INAPP or SUBS throws, so only those two product types can be mapped.
    val productType = when (productDetails.productType) {
        BillingClient.ProductType.INAPP -> IBilling.ProductType.IN_APP
        BillingClient.ProductType.SUBS -> IBilling.ProductType.SUBS
        else -> throw IllegalArgumentException("Unknown product type ${productDetails.productType}")
    }
    val subscriptionOfferDetailsList = productDetails.subscriptionOfferDetails
    // Offer details decide the pricing source: subscription phases if present, one-time offer otherwise
    val details = if (subscriptionOfferDetailsList != null) {
        // Only the first offer is read, and an empty offer list throws IllegalStateException.
        val subscriptionDetails = checkNotNull(subscriptionOfferDetailsList.firstOrNull()) {
            "No subscriptionDetails in ProductDetails $productDetails"
        }
        val pricingPhases: ProductDetails.PricingPhases = subscriptionDetails.pricingPhases
        val pricingPhaseList = pricingPhases.pricingPhaseList
        // The first free phase is taken as the trial; with none, freeTrailPeriod becomes Period.ZERO.
        val trialPeriodPrice = pricingPhaseList.firstOrNull {
            it.priceAmountMicros == 0L
        }
        // The regular price is the first paid phase. If every phase is free, the first phase is
        // used, and an empty phase list throws NoSuchElementException.
        val regularPrice = pricingPhaseList.firstOrNull {
            it.priceAmountMicros != 0L
        } ?: pricingPhaseList.first()
        // priceAmount divides priceAmountMicros by one million, so 4990000 micros becomes 4.99.
        IBilling.ProductDetails(
            title = productDetails.title,
            description = productDetails.description,
            freeTrailPeriod = trialPeriodPrice?.let { safeParsePeriod(it.billingPeriod) } ?: Period.ZERO,
            price = regularPrice.formattedPrice,
            priceAmount = regularPrice.priceAmountMicros / 1e6,
            priceCurrencyCode = regularPrice.priceCurrencyCode,
            subscriptionPeriod = safeParsePeriod(regularPrice.billingPeriod)
        )
    } else {
        // With no subscription offers, a missing one-time offer throws IllegalStateException.
        val productPrice = checkNotNull(productDetails.oneTimePurchaseOfferDetails) {
            "No ProductDetails $productDetails"
        }
        IBilling.ProductDetails(
            title = productDetails.title,
            description = productDetails.description,
            freeTrailPeriod = Period.ZERO,
            price = productPrice.formattedPrice,
            priceAmount = productPrice.priceAmountMicros / 1e6,
            priceCurrencyCode = productPrice.priceCurrencyCode,
            subscriptionPeriod = Period.ZERO
        )
    }
    return IBilling.ProductInfo(
        productId = productItemId,
        type = productType,
        productDetails = details
    )
}

internal fun Purchase.toBillingPurchaseInfo(
    productDetailsMap: Map<String, ProductDetails?>
): IBilling.PurchaseInfo {
    // Only the first product ID is mapped, and an empty products list throws
    // NoSuchElementException.
    val itemId: String = products.first()
    // A missing key or a null value in productDetailsMap throws NullPointerException, and errors
    // from toBillingProductInfo propagate to the caller.
    val productDetails = productDetailsMap[itemId]!!

    return IBilling.PurchaseInfo(
        productInfo = productDetails.toBillingProductInfo(),
        purchaseState = purchaseState,
        developerPayload = developerPayload,
        isAcknowledged = isAcknowledged,
        isAutoRenewing = isAutoRenewing,
        orderId = orderId,
        originalJson = originalJson,
        packageName = packageName,
        purchaseTime = purchaseTime,
        purchaseToken = purchaseToken,
        signature = signature,
        productId = itemId
    )
}
