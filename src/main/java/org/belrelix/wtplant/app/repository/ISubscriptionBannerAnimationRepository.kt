/*
 * Answers synchronously, with no suspend call, whether the subscription banner animation should be
 * shown.
 */
package org.belrelix.wtplant.app.repository

interface ISubscriptionBannerAnimationRepository {
    fun needShowBannerAnimation(): Boolean
}
