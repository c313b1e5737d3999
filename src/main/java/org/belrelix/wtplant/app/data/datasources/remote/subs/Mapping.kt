package org.belrelix.wtplant.app.data.datasources.remote.subs

import org.belrelix.wtplant.api.response.UserSubscriptionResponse
import org.belrelix.wtplant.app.data.model.UserSubscription
import org.belrelix.wtplant.app.utils.toCalendarSeconds

/**
 * Maps API response DTO to domain model, returning null if the object is invalid.
 * An object is considered invalid if:
 * - id is null or empty;
 * - productId is null or empty;
 * - currentPeriodEnd is null, not positive, or time conversion fails.
 */
internal fun UserSubscriptionResponse.toDomainOrNull(): UserSubscription? {
    val id = id
        ?.takeIf { it.isNotEmpty() } ?: return null
    val productId = productId
        ?.takeIf { it.isNotEmpty() } ?: return null
    // Zero is rejected along with negatives, so an unset end time drops the whole entry.
    val endDate = currentPeriodEnd
        ?.takeIf { it > 0L }
        ?.toCalendarSeconds() ?: return null
    // Provider and status are passed through without any validation.
    return UserSubscription(
        id = id,
        productId = productId,
        currentPeriodEnd = endDate,
        provider = provider,
        status = status
    )
}
