package org.belrelix.wtplant.app.data.repository

import java.util.concurrent.atomic.AtomicBoolean
import org.belrelix.wtplant.app.repository.ISubscriptionBannerAnimationRepository

/**
 * The subscription banner animates once per process: the first profile screen that asks gets
 * true, every later one false. Kept in memory only (the repository is a Koin single).
 */
class SubscriptionBannerAnimationRepositoryImpl : ISubscriptionBannerAnimationRepository {

    private val animationShown = AtomicBoolean(false)

    override fun needShowBannerAnimation(): Boolean = animationShown.compareAndSet(false, true)
}
