package org.belrelix.wtplant.app.data

import java.util.Calendar
import org.belrelix.wtplant.app.data.model.RewardType
import org.belrelix.wtplant.app.data.model.billing.DynamicSubscription
import org.belrelix.wtplant.app.data.model.billing.Subscription

/**
 * Which subscription screen variant to show and the products (store details, or the bundled
 * prices while the store has not answered) behind it.
 */
interface IDynamicSubscriptionRepository {

    /** Records that the subscription screen was shown (restarts the session count). */
    suspend fun setDynamicSubscriptionShown()

    /** When the running special offer ends. */
    suspend fun getSpecialOfferEndTime(): Calendar

    suspend fun getCurrentlyAvailableSubscriptionByOnboarding(): Subscription

    suspend fun getCurrentlyAvailableSubscriptionToReward(type: RewardType): Subscription

    suspend fun getCurrentlyAvailableSubscriptionInApp(): Subscription

    suspend fun getDynamicSubscriptionDataByAvailableSubscription(
        subscription: Subscription,
        isTrialSelected: Boolean,
    ): DynamicSubscription
}
