/*
 * Reads the app's feature flags and settings from Firebase Remote Config. Every key name is built
 * by appending a suffix, and the single shared FirebaseRemoteConfig instance is set up with
 * bundled XML defaults. Each public value is read lazily on first access and then cached for the
 * life of the process. initRemoteConfig starts a fetch-and-activate, so a value read before
 * activation completes keeps the default or the earlier activated value.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

object FirebaseRemoteConfigManager {

    /**
     * Turns "cruOrder" into "cruOrder_prod"; every key below goes through this.
     */
    private fun regulateDebugVersionFirebaseName(name: String) = "${name}_prod"

    /** 是否显示评论按钮 */
    private val showRateReviewKey = regulateDebugVersionFirebaseName("and_show_rate_review")

    /** 显示服务与权限协议弹窗的是cru还是自带的 */
    private val cruAutoKey = regulateDebugVersionFirebaseName("cruAuto")

    /** 展示cru的顺序*/
    private val cruOrderKey = regulateDebugVersionFirebaseName("cruOrder")

    /** 控制云方识别接口 */
    private val recognitionConfigMarkerKey =
        regulateDebugVersionFirebaseName("and_recognition_config_marker")

    /** 展示图片小贴士 */
    private val viewHintKey = regulateDebugVersionFirebaseName("and_view_hint")

    /** 购买页展示类型 */
    private val showPurchaseKey = regulateDebugVersionFirebaseName("and_show_purchase")

    /** 控制是否显示咨询入口 */
    private val showConsultationKey = regulateDebugVersionFirebaseName("and_GetConsultation")

    /** 显示自定义评论弹窗 */
    private val showCustomRateReviewDialogKey =
        regulateDebugVersionFirebaseName("and_rate_review_show_custom")

    /** 是否显示 TUTOR “你会喜欢它们” */
    private val showRateReviewTutorKey = regulateDebugVersionFirebaseName("and_show_rate_review_tutor")

    /** 新评论优先于旧评论 */
    private val showRateReviewFirstKey = regulateDebugVersionFirebaseName("and_show_rate_review_first")

    private val consultationBannerKey = regulateDebugVersionFirebaseName("and_consultation_banner")

    /**
     * Built once when the object is first touched; both setup calls return tasks that are not
     * awaited here.
     */
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().apply {
        setConfigSettingsAsync(remoteConfigSettings { })
        setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /** and_consultation_banner 为 0 时为 true */
    val showConsultationBannerBefore: Boolean by lazy {
        // Any nonzero value, for example 2, gives false; a key absent from both server and
        // defaults reads as 0, giving true.
        remoteConfig.getLong(consultationBannerKey) == 0L
    }

    /**控制云方识别接口 and_recognition_config_marker*/
    val recognitionConfigMarker: String by lazy {
        remoteConfig.getString(recognitionConfigMarkerKey)
    }

    /**显示服务与权限协议弹窗的是cru还是自带的 cruAuto*/
    val isCruAutoActivated: Boolean by lazy {
        remoteConfig.getBoolean(cruAutoKey)
    }

    /**是否显示评论按钮 and_show_rate_review*/
    val showRateReview: Int by lazy {
        // The Long is narrowed to Int, so values outside the Int range wrap.
        remoteConfig.getLong(showRateReviewKey).toInt()
    }

    /** 显示自定义评论弹窗 and_rate_review_show_custom */
    val showCustomRateReviewDialog: Boolean by lazy {
        remoteConfig.getBoolean(showCustomRateReviewDialogKey)
    }

    /** 是否显示 TUTOR “你会喜欢它们” and_show_rate_review_tutor */
    val showRateReviewTutor: Boolean by lazy {
        remoteConfig.getBoolean(showRateReviewTutorKey)
    }

    /** 新评论优先于旧评论 and_show_rate_review_first */
    val showRateReviewFirst: Boolean by lazy {
        remoteConfig.getBoolean(showRateReviewFirstKey)
    }

    /** 展示图片小贴士 and_view_hint */
    val viewHint: Boolean by lazy {
        remoteConfig.getBoolean(viewHintKey)
    }

    /** 展示咨询入口 and_GetConsultation */
    val showConsultation: Boolean by lazy {
        // Read as text, so only exactly "1" enables it; "true" or "01" do not.
        remoteConfig.getString(showConsultationKey) == "1"
    }

    /** 展示cru的顺序 cruOrder，格式如 [1,2,3,4] */
    val cruOrder: IntArray by lazy {
        val value = remoteConfig.getString(cruOrderKey)
        try {
            // Drops the first and last characters and splits on commas, so "[1,2,3,4]" yields
            // 1,2,3,4. "[1, 2]" fails because " 2" cannot be parsed, an empty string fails in
            // substring, and any such failure falls back to the default order.
            value.substring(1, value.length - 1).split(",")
                .map { it.toInt() }
                .toIntArray()
        } catch (e: Exception) {
            intArrayOf(1, 2, 3, 4)
        }
    }

    /** 购买页展示类型 and_show_purchase */
    val showPurchaseType: Int by lazy {
        remoteConfig.getLong(showPurchaseKey).toInt()
    }

    /**
     * Fire-and-forget: lazy values already read keep their cached result even after activation.
     */
    fun initRemoteConfig() {
        val newRemoteConfig = remoteConfig
        newRemoteConfig.fetchAndActivate()
    }
}
