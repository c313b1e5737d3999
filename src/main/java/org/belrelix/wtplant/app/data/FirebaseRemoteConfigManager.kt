/*
 * Exposes remote config values as typed properties of one shared object, all backed by a single
 * FirebaseRemoteConfig instance that is given local XML defaults when it is created. Each property
 * reads its key once, on first access, and keeps that value, so values activated later by
 * initRemoteConfig only show up in properties not yet read. Every key name passes through
 * regulateDebugVersionFirebaseName, which appends a fixed suffix.
 */
package org.belrelix.wtplant.app.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import org.belrelix.wtplant.app.data.datasources.model.BannerSubscription
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

@Suppress("PropertyName")
object FirebaseRemoteConfigManager {

    /**
     * Both setup calls are asynchronous and their tasks are not awaited; the empty settings block
     * leaves the library's default fetch settings in place.
     */
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
        .apply {
            setConfigSettingsAsync(remoteConfigSettings { })
            setDefaultsAsync(R.xml.remote_config_defaults)
        }

    val showRateReview: Int by lazy {
        // toInt keeps only the low 32 bits of the Long.
        remoteConfig.getLong(showRateReviewKey).toInt()
    }

    val isCruAutoActivated: Boolean by lazy {
        remoteConfig.getBoolean(cruAutoKey)
    }

    /**
     * Maps "003", "004" and "005" to their entries; any other value, such as "006", falls back to
     * SUB_005.
     */
    private fun String.toDomain(): BannerSubscription {
        return when (this) {
            "003" -> BannerSubscription.SUB_003
            "004" -> BannerSubscription.SUB_004
            "005" -> BannerSubscription.SUB_005
            else -> BannerSubscription.SUB_005
        }
    }

    // Drops the first and last character, parses the rest as a comma-separated list
    // and falls back to the default order when that fails.
    val cruOrder: IntArray by lazy {
        remoteConfig.getString(cruOrderKey).run {
            try {
                // For example, "[2,1,4,3]" becomes "2,1,4,3" and then [2, 1, 4, 3]. "[1, 2]" fails
                // on " 2", and a value shorter than two characters fails in substring; both yield
                // the default.
                substring(1, this@run.length - 1)
                    .split(",")
                    .map(String::toInt)
                    .toIntArray()
            } catch (e: Exception) {
                intArrayOf(1, 2, 3, 4)
            }
        }
    }

    val showPurchaseType: Int by lazy {
        remoteConfig.getLong(showPurchaseKey).toInt()
    }

    val viewHint: Boolean by lazy {
        remoteConfig.getBoolean(viewHintKey)
    }

    val recognitionConfigMarker: String by lazy {
        remoteConfig.getString(recognitionConfigMarkerKey)
    }

    val showConsultation: Boolean by lazy {
        // Only the exact string "1" counts, so "true" gives false.
        remoteConfig.getString(showConsultationKey) == "1"
    }

    val showCustomRateReviewDialog: Boolean by lazy {
        remoteConfig.getBoolean(showCustomRateReviewDialogKey)
    }

    val showRateReviewFirst: Boolean by lazy {
        remoteConfig.getBoolean(showRateReviewFirstKey)
    }

    val showConsultationBannerBefore: Boolean by lazy {
        // Inverted test: this is true only when the value is 0.
        remoteConfig.getLong(consultationBannerKey) == 0L
    }

    val showSpecialOffer: Boolean by lazy {
        // Exactly 1 enables the offer; 2 or any other number leaves it off.
        remoteConfig.getLong(specialOfferKey) == 1L
    }

    val showRequestLocation: Boolean by lazy {
        remoteConfig.getLong(locatePermissionKey) == 1L
    }

    val showBanners: BannerSubscription by lazy {
        remoteConfig.getString(showBannersKey)
            .toDomain()
    }

    @Suppress("unused")
    fun initRemoteConfig() {
        // The returned task is ignored, and properties already read keep their cached values.
        remoteConfig.fetchAndActivate()
    }

    private fun regulateDebugVersionFirebaseName(name: String): String {
        // For example, "cruAuto" becomes "cruAuto_prod".
        return "${name}_prod"
    }

    /**
     * These keys are declared after the properties that use them. This works only because those
     * properties are lazy and read the keys after the object has finished initializing.
     */
    private val cruAutoKey: String = regulateDebugVersionFirebaseName("cruAuto")

    private val cruOrderKey: String = regulateDebugVersionFirebaseName("cruOrder")

    private val recognitionConfigMarkerKey: String = regulateDebugVersionFirebaseName("and_recognition_config_marker")

    private val viewHintKey: String = regulateDebugVersionFirebaseName("and_view_hint")

    private val showPurchaseKey: String = regulateDebugVersionFirebaseName("and_show_purchase")

    private val showConsultationKey: String = regulateDebugVersionFirebaseName("and_GetConsultation")

    private val showRateReviewKey: String = regulateDebugVersionFirebaseName("and_show_rate_review")

    private val showCustomRateReviewDialogKey: String = regulateDebugVersionFirebaseName("and_rate_review_show_custom")

    private val showRateReviewFirstKey: String = regulateDebugVersionFirebaseName("and_show_rate_review_first")

    private val consultationBannerKey: String = regulateDebugVersionFirebaseName("and_consultation_banner")

    private val specialOfferKey: String = regulateDebugVersionFirebaseName("and_special_offer")

    private val locatePermissionKey: String = regulateDebugVersionFirebaseName("and_locate_permission")

    private val showBannersKey: String = regulateDebugVersionFirebaseName("and_show_banners")
}
