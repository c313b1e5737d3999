/*
 * Picks the Subscription variant for the subscription screen and turns it into price data. The
 * in-app choice weighs remote config flags, premium state, onboarding state and the special-offer
 * clock; getDynamicSubscriptionDataByAvailableSubscription then maps that variant to
 * BillingProduct choices. It resolves each choice against the store details held by
 * billingProductsRepository, using the bundled prices when the store details are missing.
 * Preference reads run on the io dispatcher, while store lookups read the current map value
 * without waiting for it.
 */
package org.belrelix.wtplant.app.data

import java.util.Calendar
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.IDispatchersProvider
import org.belrelix.wtplant.app.data.datasources.local.prefs.IBillingPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IDynamicSubscriptionPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.data.model.RewardType
import org.belrelix.wtplant.app.data.model.billing.DynamicSubscription
import org.belrelix.wtplant.app.data.model.billing.ProductInfo
import org.belrelix.wtplant.app.data.model.billing.Subscription
import org.belrelix.wtplant.app.providers.BillingProduct
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IDateRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.repository.isPremium

/**
 * The product choice follows the older BillingRepositoryImp.getDynamicSubscriptionDataByAvailable
 * Subscription: short-subscription (test) mode shows TEST_ONE_WEEK, a trial product only while the
 * user can still use its trial and chose it, and the bundled BillingProduct prices whenever the
 * store has not (yet) given the details of every product shown.
 */
class DynamicSubscriptionRepository(
    private val dispatchersProvider: IDispatchersProvider,
    private val billingProductsRepository: IBillingProductsRepository,
    private val premiumStateRepository: IPremiumStateRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val billingPrefsDataSource: IBillingPrefsDataSource,
    private val dynamicSubscriptionPrefsDataSource: IDynamicSubscriptionPrefsDataSource,
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource,
    private val dateRepository: IDateRepository,
) : IDynamicSubscriptionRepository {

    /**
     * Marking the screen as shown only resets the prefs session counter; no other state is stored
     * here.
     */
    override suspend fun setDynamicSubscriptionShown() = withContext(dispatchersProvider.io) {
        dynamicSubscriptionPrefsDataSource.resetSessionCounter()
    }

    /**
     * The end time is the stored start plus SPECIAL_OFFER_DURATION_MINUTES; for example, a start
     * at 10:15 gives an end at 11:15. add changes the Calendar the data source returned, and apply
     * hands that same instance back.
     */
    override suspend fun getSpecialOfferEndTime(): Calendar = withContext(dispatchersProvider.io) {
        dynamicSubscriptionPrefsDataSource.getSpecialTimeOfferTimestamp().apply {
            add(Calendar.MINUTE, SPECIAL_OFFER_DURATION_MINUTES)
        }
    }

    /** Onboarding always shows the banner the remote config chooses. */
    override suspend fun getCurrentlyAvailableSubscriptionByOnboarding(): Subscription =
        remoteConfigRepository.getShowBanners()

    /**
     * Both reward types map to the same rewarded product. The when is exhaustive over RewardType,
     * so any new type must be mapped here before the code compiles.
     */
    override suspend fun getCurrentlyAvailableSubscriptionToReward(type: RewardType): Subscription =
        when (type) {
            RewardType.DIAGNOSING -> Subscription.Rewarded.Reward014
            RewardType.POT_METER -> Subscription.Rewarded.Reward014
        }

    /**
     * Inside the app the special offer replaces the banner while the remote config enables it,
     * the user has no premium, onboarding is over and the offer time has not run out; otherwise
     * the remote config's banner.
     */
    override suspend fun getCurrentlyAvailableSubscriptionInApp(): Subscription {
        // The && chain stops at the first false check, so later reads run only while earlier ones
        // pass. For example, with the offer disabled in remote config, neither premium state,
        // onboarding state nor the clock is read. The offer counts as live only strictly before
        // the end time.
        val offerAvailable = remoteConfigRepository.getShowSpecialOffer() &&
            !premiumStateRepository.isPremium() &&
            firstLaunchPrefsDataSource.isOnboardingShown() &&
            now().before(getSpecialOfferEndTime())
        return if (offerAvailable) {
            remoteConfigRepository.getShowSpecialOfferBanner()
        } else {
            remoteConfigRepository.getShowBanners()
        }
    }

    /**
     * isTrialSelected matters only to the two banner builders. The when must cover every
     * Subscription subtype, so a new subtype breaks compilation until it is routed here.
     */
    override suspend fun getDynamicSubscriptionDataByAvailableSubscription(
        subscription: Subscription,
        isTrialSelected: Boolean,
    ): DynamicSubscription {
        // Read once per call; the rewarded branch does not use it.
        val useShortSubs = withContext(dispatchersProvider.io) { billingPrefsDataSource.isUseShortSubscription() }
        return when (subscription) {
            is Subscription.Offer -> specialOffer(useShortSubs)
            is Subscription.DefaultBanner -> defaultBanner(useShortSubs, isTrialSelected)
            is Subscription.SelectiveBanner -> selectiveBanner(useShortSubs, isTrialSelected)
            is Subscription.Rewarded -> rewarded()
        }
    }

    /**
     * Uses the repository's trusted time when it has one, otherwise the device clock, so the offer
     * check still gives an answer without trusted time.
     */
    private suspend fun now(): Calendar =
        dateRepository.getCurrentTrustedDateTime() ?: Calendar.getInstance()

    /**
     * Reads the current map of store details by product id; null means the store has not delivered
     * that product, which sends the calling builder to its bundled-price branch.
     */
    private fun productInfo(product: BillingProduct.Subs): ProductInfo? =
        billingProductsRepository.subscriptionsProductInfo.value[product.id]

    /**
     * The main product is always YEARLY_20; the offer product switches to TEST_ONE_WEEK in
     * short-subscription mode. Both must resolve for Real; for example, a found main product with
     * a missing offer gives Default with both bundled prices.
     */
    private fun specialOffer(useShortSubs: Boolean): DynamicSubscription.Offer {
        val main = BillingProduct.Subs.YEARLY_20
        val offer = if (useShortSubs) BillingProduct.Subs.TEST_ONE_WEEK else BillingProduct.Subs.YEARLY_10_SPECIAL_OFFER
        val mainInfo = productInfo(main)
        val offerInfo = productInfo(offer)
        return if (mainInfo != null && offerInfo != null) {
            DynamicSubscription.Offer.Real(mainProductInfo = mainInfo, offerProductInfo = offerInfo)
        } else {
            DynamicSubscription.Offer.Default(mainPrice = main.price, offerPrice = offer.price)
        }
    }

    private fun selectiveBanner(useShortSubs: Boolean, isTrialSelected: Boolean): DynamicSubscription.Banner {
        // Both trial flags describe the trial products, not the products finally chosen.
        val weeklyTrial = BillingProduct.Subs.WEEKLY_5_TRIAL_3
        val weeklyTrialCanUse = billingProductsRepository.canUseTrial(weeklyTrial.id)
        val yearlyTrial = BillingProduct.Subs.YEARLY_20_TRIAL_3
        val yearlyTrialCanUse = billingProductsRepository.canUseTrial(yearlyTrial.id)

        val weekly: BillingProduct.Subs
        val yearly: BillingProduct.Subs
        // In short-subscription mode both slots hold TEST_ONE_WEEK, ignoring isTrialSelected and
        // the trial flags; the flags are still passed to RealSelective.
        if (useShortSubs) {
            weekly = BillingProduct.Subs.TEST_ONE_WEEK
            yearly = BillingProduct.Subs.TEST_ONE_WEEK
        } else {
            // For example, with short mode off, trial selected, the weekly trial usable and the
            // yearly trial used up, weekly becomes WEEKLY_5_TRIAL_3 and yearly becomes YEARLY_15.
            weekly = if (weeklyTrialCanUse && isTrialSelected) weeklyTrial else BillingProduct.Subs.WEEKLY_5
            yearly = if (yearlyTrialCanUse && isTrialSelected) yearlyTrial else BillingProduct.Subs.YEARLY_15
        }
        val weeklyInfo = productInfo(weekly)
        val yearlyInfo = productInfo(yearly)
        // Store prices only when both resolve, so a store price is never paired with a bundled one.
        return if (weeklyInfo != null && yearlyInfo != null) {
            DynamicSubscription.Banner.RealSelective(
                weeklyProductInfo = weeklyInfo,
                yearlyProductInfo = yearlyInfo,
                hasWeeklyTrial = weeklyTrialCanUse,
                hasYearlyTrial = yearlyTrialCanUse,
            )
        } else {
            // Trial days here come from the products chosen above, while RealSelective reports
            // whether the trial products are usable. The two can differ when a trial is usable but
            // not selected.
            DynamicSubscription.Banner.DefaultSelective(
                weeklyPrice = weekly.price,
                weeklyTrialDays = weekly.trialDays,
                yearlyPrice = yearly.price,
                yearlyTrialDays = yearly.trialDays,
            )
        }
    }

    /**
     * Single-product banner. For example, with short mode off, the trial usable and
     * isTrialSelected false, the product is YEARLY_15, yet Real still gets hasTrial = true because
     * trialCanUse describes the trial product.
     */
    private fun defaultBanner(useShortSubs: Boolean, isTrialSelected: Boolean): DynamicSubscription.Banner {
        val trial = BillingProduct.Subs.YEARLY_20_TRIAL_3
        val trialCanUse = billingProductsRepository.canUseTrial(trial.id)
        // Short-subscription mode overrides the trial choice.
        val product = when {
            useShortSubs -> BillingProduct.Subs.TEST_ONE_WEEK
            trialCanUse && isTrialSelected -> trial
            else -> BillingProduct.Subs.YEARLY_15
        }
        val info = productInfo(product)
        return if (info != null) {
            DynamicSubscription.Banner.Real(productInfo = info, hasTrial = trialCanUse)
        } else {
            // Bundled fallback; price and trialDays belong to the product actually chosen, which
            // may be TEST_ONE_WEEK in short mode.
            DynamicSubscription.Banner.Default(price = product.price, trialDays = product.trialDays)
        }
    }

    /**
     * The rewarded screen always uses YEARLY_20, whatever the short-subscription setting, with
     * store details when present and the bundled price otherwise.
     */
    private fun rewarded(): DynamicSubscription.Rewarded {
        val product = BillingProduct.Subs.YEARLY_20
        val info = productInfo(product)
        return if (info != null) {
            DynamicSubscription.Rewarded.Real(productInfo = info)
        } else {
            DynamicSubscription.Rewarded.Default(price = product.price)
        }
    }

    private companion object {
        /** How long a special offer runs after it was first shown (SpecialOfferManager's hour). */
        const val SPECIAL_OFFER_DURATION_MINUTES = 60
    }
}
