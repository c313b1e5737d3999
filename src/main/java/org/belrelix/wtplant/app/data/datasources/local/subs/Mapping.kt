/*
 * Converts subscriptions between domain and database models; the domain model has no user id, so
 * writes take one and reads drop it.
 */
package org.belrelix.wtplant.app.data.datasources.local.subs

import org.belrelix.wtplant.app.data.model.UserSubscription
import org.belrelix.wtplant.app.utils.toCalendarMillis
import org.belrelix.wtplant.database.model.UserSubscriptionDb

/**
 * The period end is stored as epoch milliseconds.
 */
fun UserSubscription.toDb(userId: Long) = UserSubscriptionDb(
    id = id,
    userId = userId,
    productId = productId,
    currentPeriodEnd = currentPeriodEnd.timeInMillis,
    provider = provider,
    status = status
)

fun UserSubscriptionDb.toDomain() = UserSubscription(
    id = id,
    productId = productId,
    currentPeriodEnd = currentPeriodEnd.toCalendarMillis(),
    provider = provider,
    status = status
)
