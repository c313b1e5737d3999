/*
 * Converts billing server purchases to database rows and back, renaming productId to sku and
 * purchaseToken to token while passing isSubscription through unchanged.
 */
package org.belrelix.wtplant.app.data.datasources.local.billing_server

import org.belrelix.wtplant.app.data.model.billing.BillingServerPurchase
import org.belrelix.wtplant.database.model.billing_server.BillingServerDb

internal fun BillingServerPurchase.toData(): BillingServerDb = BillingServerDb(
    sku = productId,
    token = purchaseToken,
    isSubscription = isSubscription
)

/**
 * Inverse of toData, so a saved purchase reads back with the same three values.
 */
internal fun BillingServerDb.toDomain(): BillingServerPurchase = BillingServerPurchase(
    productId = sku,
    purchaseToken = token,
    isSubscription = isSubscription
)
