/*
 * Keeps the local consultation count in SharedPreferencesManager and mirrors changes remotely by
 * enqueueing an UpdateProfileWorker request. A purchase stores the count the billing repository
 * gives for its sku; each sent request either changes the stored count with rewrite off or, at a
 * count of one, clears it and returns the sku to consume.
 */
package org.belrelix.wtplant.app.data

import org.belrelix.wtplant.app.analytics.trackers.IConsultationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPurchaseEventsTracker
import org.belrelix.wtplant.app.data.model.SkuData
import org.belrelix.wtplant.app.data.workers.enqueueUniqueProfileWorkIn
import org.belrelix.wtplant.app.data.workers.UpdateProfileWorker
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IBillingRepository
import org.belrelix.wtplant.app.view.consult.purchase.ConsultPurchaseData

import androidx.work.WorkManager

class ConsultPurchaseManager(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val analyticsRepository: IAnalyticsRepository,
    private val trackerPurchase: IPurchaseEventsTracker,
    private val workManager: WorkManager,
    private val billingRepository: IBillingRepository,
    private val trackerConsultation: IConsultationEventsTracker,
) {

    private val showPurchaseBannerBefore = FirebaseRemoteConfigManager.showConsultationBannerBefore

    fun doWeNeedToShowPurchaseBanner(
        inApps: List<Any>,
        beforeConsultation: Boolean
    ): Boolean {
        return false
    }

    /**
     * Called after each count change in onConsultationRequestSent and onSuccessPurchased so the
     * remote profile follows it.
     */
    private fun saveConsultRemote() {
        UpdateProfileWorker.createUpdateProfileWorkRequest().enqueueUniqueProfileWorkIn(workManager)
    }

    fun clearLocalCount() {
        // Removes the stored count without scheduling a remote update, unlike the other two
        // mutators.
        sharedPreferencesManager.removeConsultationsCount()
    }

    fun getConsultationsCount(): ConsultPurchaseData? {
        return sharedPreferencesManager.getConsultationsCount()
    }

    /**
     * @return sku whose last consultation was just used, or null
     */
    fun onConsultationRequestSent(): String? {
        return sharedPreferencesManager.getConsultationsCount()?.let { consultData ->
            if (!sharedPreferencesManager.wasMadeConsultPurchaseOnCurrentInstallation()) {
                consultData.sku?.let { trackerConsultation.trackFreeConsultationsAfterReinstall(it) }
            }
            // At count 1 the last consultation is used: the sku is read before removal so it can
            // still be returned. Any other count is changed with rewrite false and null is
            // returned.
            val skuToConsume = if (consultData.count == 1) {
                val sku = consultData.sku
                sharedPreferencesManager.removeConsultationsCount()
                sku
            } else {
                sharedPreferencesManager.changeConsultationsCount(sku = consultData.sku, rewrite = false)
                null
            }
            // Runs in both branches whenever stored data exists; with no stored data the let is
            // skipped, nothing syncs and null is returned.
            saveConsultRemote()
            skuToConsume
        }
    }

    fun onSuccessPurchased(skuData: SkuData) {
        // A null sku makes the method return early, with nothing saved or synced.
        val consultationsCount = billingRepository.getConsultationsCount(skuData.sku ?: return)
        sharedPreferencesManager.apply {
            // Set before the count so later requests skip the reinstall tracking in
            // onConsultationRequestSent.
            setWasMadeConsultPurchaseOnCurrentInstallation()
            // Passed with rewrite true, unlike the false used on each sent request.
            changeConsultationsCount(consultationsCount, skuData.sku, true)
        }
        saveConsultRemote()
    }

}
