/*
 * Keeps a locally stored count of purchased consultations in SharedPreferencesManager and decides
 * whether to show the purchase banner. A purchase writes the count, and each sent consultation
 * request either removes the record or rewrites it; both paths then enqueue an UpdateProfileWorker
 * request to push the profile. When no local record exists, the count can be seeded from the last
 * in-app purchase item or restored from the server's profile response.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data

import androidx.work.WorkManager

import org.belrelix.wtplant.api.response.ProfileResponse

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.FacebookAnalytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.PurchaseItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.SkuData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.workers.enqueueUniqueProfileWorkIn
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.workers.UpdateProfileWorker
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.purchase.ConsultPurchaseData

class ConsultPurchaseManager(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val analytics: Analytics,
    private val facebookAnalytics: FacebookAnalytics,
    private val workManager: WorkManager
) {
    // показывать ли плашку о купленных консультах до записи на консультацию
    // или после записи
    private val showPurchaseBannerBefore = FirebaseRemoteConfigManager.showConsultationBannerBefore

    private fun saveConsultRemote() {
        val request = UpdateProfileWorker.createUpdateProfileWorkRequest()
        request.enqueueUniqueProfileWorkIn(workManager)
    }

    fun clearLocalCount() {
        sharedPreferencesManager.removeConsultationsCount()
    }

    fun doWeNeedToShowPurchaseBanner(inApps: List<PurchaseItem>?, beforeConsultation: Boolean): Boolean {
        val needToShow = inApps != null && inApps.isNotEmpty()
        // A record is seeded only when none exists, from the last in-app item: "consultation_3"
        // gives 3, while "consultation_1" or any other sku gives 1.
        if (needToShow && sharedPreferencesManager.consultationsCount == null) {
            val inAppItem = inApps?.last()!!
            val consultCount = when (inAppItem.sku) {
                "consultation_1" -> 1
                "consultation_3" -> 3
                else -> 1
            }
            sharedPreferencesManager.changeConsultationsCount(consultCount, inAppItem.sku, autoprocessed = true)
        }
        // True only when inApps is null or empty, the remote flag equals beforeConsultation, and
        // unlimited consultations are off; e.g. flag true with beforeConsultation false gives
        // false.
        return !needToShow && !showPurchaseBannerBefore.xor(beforeConsultation) && !sharedPreferencesManager.isUnlimitedConsultationsEnabled
    }

    fun onSuccessPurchased(skuData: SkuData?) {
        skuData ?: return
        // consultCount throws for an unknown sku before anything is stored or enqueued; the third
        // argument is autoprocessed.
        sharedPreferencesManager.changeConsultationsCount(skuData.consultCount, skuData.sku, true)
        saveConsultRemote()
    }

    fun onConsultationRequestSent(): String? {
        val consultCount = sharedPreferencesManager.consultationsCount ?: return null
        // With one consultation left, the record is removed and its sku returned, so a non-null
        // result means the last one was used; otherwise the record is rewritten with autoprocessed
        // false and null is returned.
        val sku = if (consultCount.count == 1) {
            val s = consultCount.sku
            sharedPreferencesManager.removeConsultationsCount()
            s
        } else {
            sharedPreferencesManager.changeConsultationsCount(
                sku = consultCount.sku,
                autoprocessed = false
            )
            null
        }
        saveConsultRemote()
        return sku
    }

    // методы и колбеки для авто-ресторинга
    fun getConsultationsCount(): ConsultPurchaseData? {
        return sharedPreferencesManager.consultationsCount
    }

    fun onRemoteServerProfileAnswer(profileResponse: ProfileResponse) {
        val consultationsCount = profileResponse.consultationsCount
        val consultationSku = profileResponse.consultationSku

        // The server value is applied only when no local record exists and it carries both a count
        // and a sku, so an existing local record always takes precedence.
        if (sharedPreferencesManager.consultationsCount == null
            && consultationsCount != null
            && consultationSku != null
        ) {
            clearLocalCount()
            sharedPreferencesManager.changeConsultationsCount(
                count = consultationsCount.toInt(),
                sku = consultationSku,
                autoprocessed = true
            )
        }

    }
}
