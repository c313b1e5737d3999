/*
 * Reads feature flags and experiment settings from Firebase Remote Config and turns each raw
 * string into a Boolean, Long, String or model value, with a default given at each call. All
 * getters share one lazily built, nullable FirebaseRemoteConfig and go through raw plus the three
 * typed helpers, so the parsing rules live in one place. Fetched values are activated only by
 * init; until then, reads come from the XML defaults or the inline defaults. isInitialized turns
 * true after the fetch finishes, whether or not it succeeded, so observers can wait on it.
 */
package org.belrelix.wtplant.app.data.repository

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.belrelix.wtplant.app.data.model.ConsultationPriceAbTest
import org.belrelix.wtplant.app.data.model.MlId
import org.belrelix.wtplant.app.data.model.OnboardingAbTest
import org.belrelix.wtplant.app.data.model.RemindersSpecialLimit
import org.belrelix.wtplant.app.data.model.billing.Subscription
import org.belrelix.wtplant.app.data.model.weather.WeatherAccessibility
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import timber.log.Timber

/**
 * Reads the Firebase remote config. Keys follow FirebaseRemoteConfigManager's naming (an "and_"
 * prefix and a "_prod" suffix); the keys in res/xml/remote_config_defaults.xml keep their XML
 * defaults, every other key falls back to the default written here while the fetched config has no
 * value for it (a key that reads empty). Without a Firebase app (e.g. no google-services configuration) every read answers
 * its default and [init] completes at once.
 */
class RemoteConfigRepositoryImpl(
    private val context: Context,
) : IRemoteConfigRepository {

    /**
     * Backing state for isInitialized; only init sets it, and it is never set back to false.
     */
    private val _isInitialized = MutableStateFlow(false)
    override val isInitialized: StateFlow<Boolean> = _isInitialized.asStateFlow()

    /**
     * Built on first access. It is null when no FirebaseApp exists in this process or when
     * getInstance or the settings calls throw, and that null is kept for the life of the object.
     * The settings and defaults tasks are started here and not awaited.
     */
    private val remoteConfig: FirebaseRemoteConfig? by lazy {
        runCatching {
            if (FirebaseApp.getApps(context).isEmpty()) return@runCatching null
            FirebaseRemoteConfig.getInstance().apply {
                // An empty settings block keeps the library's default fetch interval and timeout.
                setConfigSettingsAsync(remoteConfigSettings { })
                setDefaultsAsync(R.xml.remote_config_defaults)
            }
        }.onFailure { Timber.w(it, "Remote config is not available") }.getOrNull()
    }

    /**
     * Each call runs the listener once: at once when the config is null, otherwise from the fetch
     * task's completion callback. A failed fetch is only logged, so callers carry on with whatever
     * values are already active or with the defaults.
     */
    override fun init(onCompleteListener: () -> Unit) {
        val config = remoteConfig
        if (config == null) {
            _isInitialized.value = true
            onCompleteListener()
            return
        }
        // fetchAndActivate fetches and activates in one task, so values from this fetch are
        // readable by the time the callback runs.
        config.fetchAndActivate().addOnCompleteListener { task ->
            if (!task.isSuccessful) Timber.w(task.exception, "Remote config fetch failed")
            // Set before the listener is called, so the listener already sees isInitialized as
            // true.
            _isInitialized.value = true
            onCompleteListener()
        }
    }

    override fun getShowInterview(): Boolean = boolean(KEY_SHOW_INTERVIEW, false)

    /**
     * Gives 0 both when the key is unset and when the value is not a whole number.
     */
    override fun getBannerCountExpandToLaunch(): Long = long(KEY_BANNER_COUNT_EXPAND_TO_LAUNCH, 0L)

    /** True only when the value is 0, as in FirebaseRemoteConfigManager. */
    override fun getShowConsultationBannerBefore(): Boolean = long(KEY_CONSULTATION_BANNER, 0L) == 0L

    override fun getShowRateReviewFirst(): Boolean = boolean(KEY_SHOW_RATE_REVIEW_FIRST, false)

    /**
     * Only an exact 1 turns the request on; 0, 2 or an unparsable value turns it off.
     */
    override fun getShowRequestLocation(): Boolean = long(KEY_LOCATE_PERMISSION, 0L) == 1L

    override fun getMoonCalendar(): Boolean = boolean(KEY_MOON_CALENDAR, false)

    override fun getShowCustomRateReviewDialog(): Boolean = boolean(KEY_RATE_REVIEW_SHOW_CUSTOM, false)

    /**
     * An unset key yields PLANT_ID's value; what an unknown string maps to is decided by
     * MlId.fromString.
     */
    override fun getAiNetwork(): MlId = MlId.fromString(string(KEY_AI_NETWORK, MlId.PLANT_ID.value))

    override fun getShowSpecialOffer(): Boolean = long(KEY_SPECIAL_OFFER, 0L) == 1L

    override fun getDiagnoseAiNetwork(): MlId =
        MlId.fromString(string(KEY_DIAGNOSE_AI_NETWORK, MlId.PLANT_ID.value))

    override fun getShowSpecialOfferBanner(): Subscription =
        Subscription.Offer.fromCode(string(KEY_SPECIAL_OFFER_BANNER, Subscription.Offer.Special001.code))

    override fun getShowRateReview(): Long = long(KEY_SHOW_RATE_REVIEW, 0L)

    override fun getShowBanners(): Subscription.Banner =
        Subscription.Banner.fromCode(string(KEY_SHOW_BANNERS, Subscription.DefaultBanner.Sub004.code))

    override fun getWeatherAccessibility(): WeatherAccessibility =
        WeatherAccessibility.fromString(string(KEY_WEATHER_ACCESSIBILITY, WeatherAccessibility.ON.value))

    /**
     * toInt keeps only the low 32 bits of a Long outside the Int range.
     */
    override fun getControlGroup(): Int = long(KEY_CONTROL_GROUP, 0L).toInt()

    override fun getOnboardPushTime(): Long = long(KEY_ONBOARD_PUSH_TIME, 0L)

    /**
     * The Long is narrowed with toInt before fromInt, e.g. a stored "2" becomes fromInt(2).
     */
    override fun getOnboardingAbTest(): OnboardingAbTest =
        OnboardingAbTest.fromInt(long(KEY_ONBOARDING_AB_TEST, OnboardingAbTest.VERSION_1.value.toLong()).toInt())

    override fun getConsultationPriceAbTest(): ConsultationPriceAbTest =
        ConsultationPriceAbTest.fromString(string(KEY_CONSULTATION_PRICE_AB_TEST, ConsultationPriceAbTest.OLD.value))

    override fun getRemindersSpecialLimit(): RemindersSpecialLimit =
        RemindersSpecialLimit.fromInt(
            long(KEY_REMINDERS_SPECIAL_LIMIT, RemindersSpecialLimit.COUNT_1.value.toLong()).toInt()
        )

    /**
     * Empty when unset, because its default is the empty string.
     */
    override fun getRecognitionConfigMarker(): String = string(KEY_RECOGNITION_CONFIG_MARKER, "")

    /**
     * The raw string the config holds for [key]; empty when neither a fetched value nor an XML
     * default exists (Remote Config reads missing keys as "").
     */
    private fun raw(key: String): String = remoteConfig?.getString(key)?.trim().orEmpty()

    /**
     * The value was trimmed in raw and is lowercased here, then tested against TRUE_VALUES. Any
     * non-empty value outside the set, such as "false" or "2", reads false; only an empty value
     * falls back to the default. Example: " Yes " becomes "yes", which gives true.
     */
    private fun boolean(key: String, default: Boolean): Boolean =
        raw(key).takeIf { it.isNotEmpty() }?.let { it.lowercase() in TRUE_VALUES } ?: default

    /**
     * A decimal such as "1.0", a non-numeric string or a number beyond the Long range all fall
     * back to the default.
     */
    private fun long(key: String, default: Long): Long = raw(key).toLongOrNull() ?: default

    /**
     * Values made only of whitespace were trimmed to empty in raw, so they also take the default.
     */
    private fun string(key: String, default: String): String = raw(key).ifEmpty { default }

    private companion object {
        /** The strings Remote Config reads as true. */
        val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")

        /**
         * Every key passes through here, so "and_moon_calendar" is read as
         * "and_moon_calendar_prod".
         */
        private fun key(name: String) = "${name}_prod"

        val KEY_SHOW_RATE_REVIEW = key("and_show_rate_review")
        val KEY_SHOW_RATE_REVIEW_FIRST = key("and_show_rate_review_first")
        val KEY_RATE_REVIEW_SHOW_CUSTOM = key("and_rate_review_show_custom")
        val KEY_CONSULTATION_BANNER = key("and_consultation_banner")
        val KEY_SPECIAL_OFFER = key("and_special_offer")
        val KEY_LOCATE_PERMISSION = key("and_locate_permission")
        val KEY_SHOW_BANNERS = key("and_show_banners")
        val KEY_RECOGNITION_CONFIG_MARKER = key("and_recognition_config_marker")
        val KEY_SHOW_INTERVIEW = key("and_show_interview")
        val KEY_BANNER_COUNT_EXPAND_TO_LAUNCH = key("and_banner_count_expand_to_launch")
        val KEY_MOON_CALENDAR = key("and_moon_calendar")
        val KEY_AI_NETWORK = key("and_ai_network")
        val KEY_DIAGNOSE_AI_NETWORK = key("and_diagnose_ai_network")
        val KEY_SPECIAL_OFFER_BANNER = key("and_special_offer_banner")
        val KEY_WEATHER_ACCESSIBILITY = key("and_weather_accessibility")
        val KEY_CONTROL_GROUP = key("and_control_group")
        val KEY_ONBOARD_PUSH_TIME = key("and_onboard_push_time")
        val KEY_ONBOARDING_AB_TEST = key("and_onboarding_ab_test")
        val KEY_CONSULTATION_PRICE_AB_TEST = key("and_consultation_price_ab_test")
        val KEY_REMINDERS_SPECIAL_LIMIT = key("and_reminders_special_limit")
    }
}
