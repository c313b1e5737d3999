package org.belrelix.wtplant.app.data.repository

import java.util.Calendar

import org.belrelix.wtplant.app.data.model.UserSubscription
import org.belrelix.wtplant.app.data.model.billing.ActiveSubscriptionInfo
import org.belrelix.wtplant.app.data.model.billing.GoogleBillingSubscriptionInfo
import org.belrelix.wtplant.app.data.model.billing.ProductDetails
import org.belrelix.wtplant.app.data.model.billing.ProductInfo
import org.belrelix.wtplant.app.data.model.billing.ProductType
import org.belrelix.wtplant.app.data.model.billing.PurchaseInfo
import org.belrelix.wtplant.app.data.model.billing.UserSubscriptionInfo
import org.belrelix.wtplant.app.utils.toCalendarMillis
import org.belrelix.wtplant.billing.IBilling

private fun IBilling.PurchaseInfo.toDomain() = PurchaseInfo(
    productInfo = productInfo.toDomain(),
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
    productId = productId,
    isConsumed = isConsumed
)

private fun IBilling.ProductInfo.toDomain() = ProductInfo(
    productId = productId,
    type = when (type) {
        IBilling.ProductType.IN_APP -> ProductType.IN_APP
        IBilling.ProductType.SUBS -> ProductType.SUBS
    },
    productDetails = ProductDetails(
        title = productDetails.title,
        description = productDetails.description,
        freeTrailPeriod = productDetails.freeTrailPeriod,
        price = productDetails.price,
        priceAmount = productDetails.priceAmount,
        priceCurrencyCode = productDetails.priceCurrencyCode,
        subscriptionPeriod = productDetails.subscriptionPeriod
    ),
)

/**
 * Expiry is the purchase time shifted by the subscription period's days, then months, then years.
 */
internal fun ProductInfo.toActiveSubscriptionInfo(purchaseTime: Long): ActiveSubscriptionInfo {
    val period = productDetails.subscriptionPeriod
    val productId = productId
    val calendar = purchaseTime.toCalendarMillis()
    // Calendar.add clamps the day of month, so a one-month period bought on 31 January expires on
    // 28 February, or 29 in a leap year.
    calendar.add(Calendar.DATE, period.days)
    calendar.add(Calendar.MONTH, period.months)
    calendar.add(Calendar.YEAR, period.years)
    return GoogleBillingSubscriptionInfo(productId, calendar)
}

/**
 * expiredAt takes the current period end, not the original purchase date.
 */
internal fun UserSubscription.toActiveSubscriptionInfo(): UserSubscriptionInfo = UserSubscriptionInfo(
    productId = productId,
    expiredAt = currentPeriodEnd,
    providerName = provider
)
