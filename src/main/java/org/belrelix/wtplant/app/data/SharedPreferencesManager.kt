/*
 * Keeps app flags and counters in one private SharedPreferences file, behind a manager whose
 * getters read with a default and whose setters write through the KTX edit block, which applies
 * asynchronously. Values are read fresh on every call, so read-then-write methods such as the
 * recognition and consultation counters compute from the currently stored value. Consultation
 * purchases are kept as a JSON string built by ConsultPurchaseData. The onboarding flag comes from
 * a separate suspending data source, read by blocking the calling thread.
 */
package org.belrelix.wtplant.app.data

import android.content.Context
import androidx.core.content.edit
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.view.consult.purchase.ConsultPurchaseData

private const val PREFS_NAME = "nature_prefs.xml"

private const val KEY_IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH"

/**
 * Once the stored count reaches this cap it is no longer incremented, so
 * getAndIncrementSessionsCount returns 0 up to 10 and then keeps returning 10.
 */
const val MAX_TRACKED_SESSIONS = 10
private const val KEY_SESSIONS_COUNT = "SESSIONS_COUNT"

private const val KEY_WAS_TUTORIAL_SHOWN = "WAS_TUTORIAL_SHOWN"

private const val KEY_LAST_USED_VERSION = "LAST_USED_VERSION"

private const val KEY_FREE_RECOGNITIONS = "FREE_RECOGNITIONS"

/**
 * Used as the read default, so an install that never wrote the key starts with 3 free
 * recognitions.
 */
const val MAX_FREE_RECOGNITIONS = 3

private const val KEY_FREE_RECOGNITIONS_UPDATE_DATE = "FREE_RECOGNITIONS_UPDATE_DATE"

private const val KEY_UNLIMITED_RECOGNITIONS = "UNLIMITED_RECOGNITIONS"

private const val KEY_CONSULTATIONS_PURCHASED_COUNT = "CONSULTATIONS_PURCHASED_COUNT"

private const val KEY_UNLIMITED_CONSULTATIONS = "UNLIMITED_CONSULTATIONS"

private const val KEY_SHOWED_TIPS = "SHOWED_TIPS"

private const val KEY_RECOGNITION_TIMES_FOR_REVIEW = "RECOGNITION_TIMES_FOR_REVIEW"

private const val KEY_IS_FIRST_MAIN_SCREEN_LAUNCH = "IS_FIRST_MAIN_SCREEN_LAUNCH"

private const val KEY_SHOW_SHORT_SUBSCRIPTOON = "SHOW_SHORT_SUBSCRIPTION"

private const val KEY_LOCAL_INSIGHT_LIKED = "LOCAL_INSIGHT_LIKED"

private const val KEY_SHOW_GDPR = "SHOW_GDPR"

private const val KEY_IS_MEET_REMINDERS_SHOWN = "IS_MEET_REMINDERS_SHOWN"

private const val KEY_SPECIAL_TIME_OFFER_TIMESTAMP = "SPECIAL_TIME_OFFER_TIMESTAMP"

private const val KEY_SECOND_TIME_FOR_SPECIAL_OFFER = "SECOND_TIME_FOR_SPECIAL_OFFER"

private const val KEY_CONSULT_PURCHASE_ON_INSTALLATION = "CONSULT_PURCHASE_ON_INSTALLATION"

private const val KEY_CUSTOM_RATE_REVIEW_SHOWN = "CUSTOM_RATE_REVIEW_SHOWN"

/**
 * Plain key-value settings of the legacy screens, kept in one SharedPreferences file.
 */
class SharedPreferencesManager(context: Context, private val firstLaunchPrefs: IFirstLaunchPrefsDataSource) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Defaults to true, so a fresh install reports a first launch until setFirstLaunch(false) is
     * written.
     */
    fun isFirstLaunch(): Boolean = prefs.getBoolean(KEY_IS_FIRST_LAUNCH, true)

    fun setFirstLaunch(isFirstLaunch: Boolean) = prefs.edit { putBoolean(KEY_IS_FIRST_LAUNCH, isFirstLaunch) }

    /**
     * Returns the count before this session; counting stops at MAX_TRACKED_SESSIONS.
     */
    fun getAndIncrementSessionsCount(): Int {
        val count = prefs.getInt(KEY_SESSIONS_COUNT, 0)
        // Stored 9 returns 9 and writes 10; stored 10 returns 10 and writes nothing.
        if (count < MAX_TRACKED_SESSIONS) prefs.edit { putInt(KEY_SESSIONS_COUNT, count + 1) }
        return count
    }

    fun wasTutorialShown(): Boolean = prefs.getBoolean(KEY_WAS_TUTORIAL_SHOWN, false)

    fun doneTutorial() = prefs.edit { putBoolean(KEY_WAS_TUTORIAL_SHOWN, true) }

    /** The onboarding marks itself shown in the first-launch prefs (IMainFirstLaunchRepository.markOnboardingAsShown). */
    val isOnboardingShown: Boolean
        get() = runBlocking { firstLaunchPrefs.isOnboardingShown() }

    /**
     * Defaults to true until the setter stores false.
     */
    var isFirstMainScreenLaunch: Boolean
        get() = prefs.getBoolean(KEY_IS_FIRST_MAIN_SCREEN_LAUNCH, true)
        set(value) = prefs.edit { putBoolean(KEY_IS_FIRST_MAIN_SCREEN_LAUNCH, value) }

    /**
     * Stored under the SHOW_GDPR key and false until first written.
     */
    var isGdprShown: Boolean
        get() = prefs.getBoolean(KEY_SHOW_GDPR, false)
        set(value) = prefs.edit { putBoolean(KEY_SHOW_GDPR, value) }

    /**
     * Read-only here; nothing in this class writes this key, so it stays false unless set
     * elsewhere.
     */
    val isUseShortSubscription: Boolean
        get() = prefs.getBoolean(KEY_SHOW_SHORT_SUBSCRIPTOON, false)

    val isLocalInsightLiked: Boolean
        get() = prefs.getBoolean(KEY_LOCAL_INSIGHT_LIKED, false)

    fun likeLocalInsight(isLiked: Boolean) = prefs.edit { putBoolean(KEY_LOCAL_INSIGHT_LIKED, isLiked) }

    fun isShowedTipsForDiseases(): Boolean = prefs.getBoolean(KEY_SHOWED_TIPS, false)

    fun showedTipsForDiseases() = prefs.edit { putBoolean(KEY_SHOWED_TIPS, true) }

    /**
     * Write-only in this class: no getter reads this key.
     */
    fun customRateReviewHasShown() = prefs.edit { putBoolean(KEY_CUSTOM_RATE_REVIEW_SHOWN, true) }

    val freeRecognitions: Int
        get() = prefs.getInt(KEY_FREE_RECOGNITIONS, MAX_FREE_RECOGNITIONS)

    val freeRecognitionsUpdateDate: Long
        get() = prefs.getLong(KEY_FREE_RECOGNITIONS_UPDATE_DATE, 0L)

    val isUnlimitedRecognitionsEnabled: Boolean
        get() = prefs.getBoolean(KEY_UNLIMITED_RECOGNITIONS, false)

    /**
     * Reads the current value through freeRecognitions and stores it plus one, so on a fresh
     * install the default 3 becomes 4. No bound is applied either way, so removeFreeRecognition at
     * 0 stores -1.
     */
    fun addFreeRecognition() = prefs.edit { putInt(KEY_FREE_RECOGNITIONS, freeRecognitions + 1) }

    fun removeFreeRecognition() = prefs.edit { putInt(KEY_FREE_RECOGNITIONS, freeRecognitions - 1) }

    /**
     * The caller supplies the timestamp; freeRecognitionsUpdateDate reads 0 until this is first
     * written.
     */
    fun updateFreeRecognitionsUpdateDate(date: Long) = prefs.edit { putLong(KEY_FREE_RECOGNITIONS_UPDATE_DATE, date) }

    /**
     * When the special offer was last opened; the epoch when it never was.
     */
    val specialTimeOfferTimestamp: Calendar
        get() = Calendar.getInstance().apply { timeInMillis = prefs.getLong(KEY_SPECIAL_TIME_OFFER_TIMESTAMP, 0L) }

    /**
     * The offer may open only on every second start of the app.
     */
    fun isItSecondTimeForSpecialOffer(): Boolean = prefs.getBoolean(KEY_SECOND_TIME_FOR_SPECIAL_OFFER, false)

    /**
     * Flips the stored flag on each call: false, true, false and so on. The read inside the edit
     * block sees the value from before this write.
     */
    fun toggleTimeForSpecialOffer() =
        prefs.edit { putBoolean(KEY_SECOND_TIME_FOR_SPECIAL_OFFER, !isItSecondTimeForSpecialOffer()) }

    /**
     * A missing key hands null to fromJson, so the null or parsed result depends on
     * ConsultPurchaseData.
     */
    fun getConsultationsCount(): ConsultPurchaseData? =
        ConsultPurchaseData.fromJson(prefs.getString(KEY_CONSULTATIONS_PURCHASED_COUNT, null))

    /**
     * rewrite stores count as the new total; otherwise count is added to the stored total (one
     * consultation used by default).
     */
    fun changeConsultationsCount(count: Int = -1, sku: String?, rewrite: Boolean) {
        // With stored count 5 and the default -1 the total is 4. With nothing stored the base is
        // 0, giving -1. With rewrite and count 10 the total is 10. The passed sku replaces the
        // stored one in every case.
        val total = if (rewrite) count else (getConsultationsCount()?.count ?: 0) + count
        prefs.edit {
            putString(KEY_CONSULTATIONS_PURCHASED_COUNT, ConsultPurchaseData.toJson(ConsultPurchaseData(total, sku)))
        }
    }

    /**
     * Deletes the key so getConsultationsCount sees no stored data again.
     */
    fun removeConsultationsCount() = prefs.edit { remove(KEY_CONSULTATIONS_PURCHASED_COUNT) }

    /**
     * False until the setter below writes true; nothing here resets it.
     */
    fun wasMadeConsultPurchaseOnCurrentInstallation(): Boolean =
        prefs.getBoolean(KEY_CONSULT_PURCHASE_ON_INSTALLATION, false)

    fun setWasMadeConsultPurchaseOnCurrentInstallation() =
        prefs.edit { putBoolean(KEY_CONSULT_PURCHASE_ON_INSTALLATION, true) }
}
