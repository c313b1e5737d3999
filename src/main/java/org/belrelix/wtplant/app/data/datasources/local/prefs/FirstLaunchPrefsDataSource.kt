/*
 * Keeps one-time flags and small counters (first launch, GDPR and onboarding, tutorials and camera
 * tips, rate prompts, app version markers, session counts) in a Preferences DataStore passed to
 * BasePrefsDataSource. Each method reads or writes a single typed key from the companion object
 * through the base helpers getOrDefault, getOrNull, set, increment and getAndSetReversed;
 * resetAllTutorialsAndTips is the one method that writes several keys. The default passed at each
 * read decides what a never-written key means: true for the first-launch style flags, false for
 * the "shown" flags, 0 for counters. Two members expose Flows over dataStore.data instead of
 * suspending reads. Counters are updated as a read followed by a separate write.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Holds no state of its own beyond the lastUpdateAppVersionCode Flow, so every value lives in the
 * DataStore and any other object over the same DataStore sees the same keys.
 */
class FirstLaunchPrefsDataSource(
    dataStore: DataStore<Preferences>
) : BasePrefsDataSource(dataStore),
    IFirstLaunchPrefsDataSource {

    override suspend fun getAndSetFirstLaunch(): Boolean {
        // Uses default true, so on a fresh install the key is treated as true before the first
        // write; what is returned and what is written back is decided by getAndSetReversed in the
        // base class.
        return dataStore.getAndSetReversed(KEY_IS_FIRST_LAUNCH, defaultValue = true)
    }

    override suspend fun isFirstMainScreenLaunch(): Boolean {
        return dataStore.getOrDefault(KEY_IS_FIRST_MAIN_SCREEN_LAUNCH, defaultValue = true)
    }

    override suspend fun setFirstMainScreenLaunch(value: Boolean) {
        dataStore.set(KEY_IS_FIRST_MAIN_SCREEN_LAUNCH, value)
    }

    override suspend fun isAppSetupWaitingEnabled(): Boolean {
        return dataStore.getOrDefault(KEY_IS_APP_SETUP_WAITING_ENABLED, defaultValue = true)
    }

    override suspend fun setAppSetupWaitingEnabled(isEnabled: Boolean) {
        dataStore.set(KEY_IS_APP_SETUP_WAITING_ENABLED, isEnabled)
    }

    override suspend fun isGdprShown(): Boolean {
        return dataStore.getOrDefault(KEY_SHOW_GDPR, defaultValue = false)
    }

    override fun isGdprShownFlow(): Flow<Boolean> {
        // Maps an absent key to false, the same default isGdprShown uses. It emits again whenever
        // any key in this DataStore changes, so collectors can receive the same value repeatedly.
        return dataStore.data.map { it[KEY_SHOW_GDPR] ?: false }
    }

    override suspend fun setGdprShown(shown: Boolean) {
        dataStore.set(KEY_SHOW_GDPR, shown)
    }

    override suspend fun isOnboardingShown(): Boolean {
        return dataStore.getOrDefault(KEY_SHOW_ONBOARDING, defaultValue = false)
    }

    override suspend fun markOnboardingAsShown(shown: Boolean) {
        dataStore.set(KEY_SHOW_ONBOARDING, shown)
    }

    override suspend fun getLastUsedAppVersion(default: Int): Int {
        return dataStore.getOrDefault(KEY_LAST_USED_VERSION, default)
    }

    override suspend fun setLastUsedAppVersion(version: Int) {
        dataStore.set(KEY_LAST_USED_VERSION, version)
    }

    /**
     * Cold Flow built once at construction; it reads only when collected and yields null until
     * setLastUpdateAppVersionCode has stored a value.
     */
    override val lastUpdateAppVersionCode: Flow<Int?> = dataStore.data.map { preferences ->
        preferences[KEY_LAST_UPDATE_VERSION_CODE]
    }

    override suspend fun setLastUpdateAppVersionCode(version: Int?) {
        dataStore.set(KEY_LAST_UPDATE_VERSION_CODE, version)
    }

    /**
     * Returns the count as it was before this call: on a fresh install it returns 0, and with 3
     * stored it returns 3 while the increment helper, called afterwards with default 0, updates
     * the key.
     */
    override suspend fun getAndIncrementInAppUpdateAskCount(): Int {
        val result = dataStore.getOrDefault(KEY_IN_APP_UPDATE_ASK_COUNT, 0)
        dataStore.increment(KEY_IN_APP_UPDATE_ASK_COUNT, defaultValue = 0)
        return result
    }

    override suspend fun resetInAppUpdateAskCount() {
        dataStore.set(KEY_IN_APP_UPDATE_ASK_COUNT, 0)
    }

    override suspend fun wasCustomRateReviewShown(): Boolean {
        return dataStore.getOrDefault(KEY_CUSTOM_RATE_REVIEW_WAS_SHOWN, defaultValue = false)
    }

    override suspend fun setCustomRateReviewHasShown() {
        // Neither this flag nor the banner flag below has a method here that sets it back to
        // false, and resetAllTutorialsAndTips does not touch them.
        dataStore.set(KEY_CUSTOM_RATE_REVIEW_WAS_SHOWN, data = true)
    }

    override suspend fun wasRateReviewBannerShown(): Boolean {
        return dataStore.getOrDefault(KEY_RATE_REVIEW_BANNER_WAS_SHOWN, defaultValue = false)
    }

    override suspend fun setRateReviewBannerHasShown() {
        dataStore.set(KEY_RATE_REVIEW_BANNER_WAS_SHOWN, data = true)
    }

    override suspend fun getAndIncrementSessionsCount(): Int {
        // Unlike getAndIncrementInAppUpdateAskCount, this returns the value after incrementing.
        var newValue = dataStore.getOrDefault(KEY_SESSIONS_COUNT, defaultValue = 0)
        // Values 0 through 10 are incremented and saved, so the stored count stops at 11: absent
        // returns 1, stored 10 becomes 11 and returns 11, stored 11 returns 11 with no write.
        if (newValue <= 10) { // manual cap
            newValue++
            dataStore.set(KEY_SESSIONS_COUNT, newValue)
        }
        return newValue
    }

    override suspend fun wasAutoStartWhiteListShown(): Boolean {
        return dataStore.getOrDefault(KEY_AUTOSTART_WHITELIST, false)
    }

    override suspend fun setAutoStartWhiteListShown() {
        dataStore.set(KEY_AUTOSTART_WHITELIST, true)
    }

    override suspend fun wasMyPlantsTutorialShown(): Boolean {
        return dataStore.getOrDefault(KEY_MY_PLANTS_TUTORIAL, false)
    }

    override suspend fun setMyPlantsTutorialShown() {
        dataStore.set(KEY_MY_PLANTS_TUTORIAL, true)
    }

    /**
     * Writes false to ten tip and tutorial keys, which is the default each of their readers
     * passes, so a reset key reads as it did before it was ever written.
     * KEY_LIGHT_METER_FIRST_USED, the autostart flag, the rate-review flags and the onboarding and
     * GDPR flags are left unchanged.
     */
    override suspend fun resetAllTutorialsAndTips() {
        dataStore.set(KEY_MY_PLANTS_TUTORIAL, false)
        dataStore.set(KEY_SEARCH_FILTERS_TIPS_SHOWN, false)
        dataStore.set(KEY_DIAGNOSE_CAMERA_TIPS_SHOWN, false)
        dataStore.set(KEY_IDENTIFY_PLANT_CAMERA_TIPS_SHOWN, false)
        dataStore.set(KEY_IDENTIFY_MUSHROOM_CAMERA_TIPS_SHOWN, false)
        dataStore.set(KEY_IDENTIFY_MUSHROOM_CAMERA_WARNING_MESSAGE_SHOWN, false)
        dataStore.set(KEY_IDENTIFY_STONE_CAMERA_TIPS_SHOWN, false)
        dataStore.set(KEY_IDENTIFY_INSECT_CAMERA_TIPS_SHOWN, false)
        dataStore.set(KEY_LIGHT_METER_TIPS_SHOWN, false)
        dataStore.set(KEY_POT_METER_TIPS_SHOWN, false)
    }

    /**
     * Default false matches the value resetAllTutorialsAndTips stores, so after a reset this
     * behaves as it did on first use; the same holds for each getAndSet...TipsShown and warning
     * method below.
     */
    override suspend fun getAndSetDiagnoseCameraTipsShown(): Boolean {
        return dataStore.getAndSetReversed(KEY_DIAGNOSE_CAMERA_TIPS_SHOWN, defaultValue = false)
    }

    override suspend fun getAndSetIdentifyPlantCameraTipsShown(): Boolean {
        return dataStore.getAndSetReversed(KEY_IDENTIFY_PLANT_CAMERA_TIPS_SHOWN, defaultValue = false)
    }

    override suspend fun getAndSetIdentifyMushroomCameraTipsShown(): Boolean {
        return dataStore.getAndSetReversed(KEY_IDENTIFY_MUSHROOM_CAMERA_TIPS_SHOWN, defaultValue = false)
    }

    override suspend fun getAndSetIdentifyMushroomCameraWarningMessageShown(): Boolean {
        return dataStore.getAndSetReversed(KEY_IDENTIFY_MUSHROOM_CAMERA_WARNING_MESSAGE_SHOWN, defaultValue = false)
    }

    override suspend fun getAndSetIdentifyStoneCameraTipsShown(): Boolean {
        return dataStore.getAndSetReversed(KEY_IDENTIFY_STONE_CAMERA_TIPS_SHOWN, defaultValue = false)
    }

    override suspend fun getAndSetIdentifyInsectCameraTipsShown(): Boolean {
        return dataStore.getAndSetReversed(KEY_IDENTIFY_INSECT_CAMERA_TIPS_SHOWN, defaultValue = false)
    }

    override suspend fun getAndSetLightMeterTipsShown(): Boolean {
        return dataStore.getAndSetReversed(KEY_LIGHT_METER_TIPS_SHOWN, defaultValue = false)
    }

    override suspend fun getAndSetPotMeterTipsShown(): Boolean {
        return dataStore.getAndSetReversed(KEY_POT_METER_TIPS_SHOWN, defaultValue = false)
    }

    /**
     * The sense is inverted compared with the tip flags: this reads true until
     * setLightMeterFirstUsed stores false.
     */
    override suspend fun isLightMeterFirstUse(): Boolean {
        return dataStore.getOrDefault(KEY_LIGHT_METER_FIRST_USED, defaultValue = true)
    }

    override suspend fun setLightMeterFirstUsed() {
        dataStore.set(KEY_LIGHT_METER_FIRST_USED, false)
    }

    override suspend fun getSearchFilterTipsShown(): Boolean {
        return dataStore.getOrDefault(KEY_SEARCH_FILTERS_TIPS_SHOWN, defaultValue = false)
    }

    override suspend fun setSearchFilterTipsShown(shown: Boolean) {
        dataStore.set(KEY_SEARCH_FILTERS_TIPS_SHOWN, shown)
    }

    /**
     * No default is supplied, so this returns null until setWhatsNewVersionShown has stored a
     * version.
     */
    override suspend fun getWhatsNewVersionShown(): Int? {
        return dataStore.getOrNull(KEY_WHATS_NEW_VERSION)
    }

    override suspend fun setWhatsNewVersionShown(version: Int) {
        dataStore.set(KEY_WHATS_NEW_VERSION, version)
    }

    /**
     * Unlike getAndIncrementSessionsCount this counter has no cap; clearLoginSessionCount brings
     * it back to 0.
     */
    override suspend fun incrementLoginScreenSessionCount() {
        val count = dataStore.getOrDefault(KET_LOGIN_SESSION_COUNT, defaultValue = 0)
        dataStore.set(KET_LOGIN_SESSION_COUNT, count + 1)
    }

    override suspend fun getLoginScreenSessionCount(): Int {
        return dataStore.getOrDefault(KET_LOGIN_SESSION_COUNT, defaultValue = 0)
    }

    override suspend fun clearLoginSessionCount() {
        dataStore.set(KET_LOGIN_SESSION_COUNT, 0)
    }

    override suspend fun setUseCapiDataOnNonFreshInstall(use: Boolean) {
        dataStore.set(KET_USE_CAPI_ON_NON_FRESH_INSTALL, use)
    }

    override suspend fun useCapiDataOnNonFreshInstall(): Boolean {
        return dataStore.getOrDefault(KET_USE_CAPI_ON_NON_FRESH_INSTALL, defaultValue = false)
    }

    override suspend fun setWidgetChooserForSetReminderShown(shown: Boolean) {
        dataStore.set(KET_WIDGET_CHOOSER_FOR_REMINDER_SHOWN, shown)
    }

    override suspend fun isWidgetChooserForSetReminderShow(): Boolean {
        return dataStore.getOrDefault(KET_WIDGET_CHOOSER_FOR_REMINDER_SHOWN, defaultValue = false)
    }

    /**
     * The string passed to each key factory is the name actually stored, and several differ from
     * the property name, for example KEY_IDENTIFY_PLANT_CAMERA_TIPS_SHOWN is saved as
     * "KEY_IDENTIFICATION_CAMERA_TIPS_SHOWN". Changing a string leaves values already saved under
     * the old name unread.
     */
    companion object {
        private val KEY_IS_FIRST_LAUNCH = booleanPreferencesKey("IS_FIRST_LAUNCH")
        private val KEY_IS_FIRST_MAIN_SCREEN_LAUNCH = booleanPreferencesKey("IS_FIRST_MAIN_SCREEN_LAUNCH")
        private val KEY_IS_APP_SETUP_WAITING_ENABLED = booleanPreferencesKey("IS_APP_SETUP_WAITING_ENABLED")
        private val KEY_SHOW_GDPR = booleanPreferencesKey("SHOW_GDPR")
        private val KEY_SHOW_ONBOARDING = booleanPreferencesKey("SHOW_ONBOARDING")
        private val KEY_LAST_USED_VERSION = intPreferencesKey("LAST_USED_VERSION")
        private val KEY_LAST_UPDATE_VERSION_CODE = intPreferencesKey("LAST_UPDATE_VERSION_CODE")

        /**
         * The Int keys (this one, the version keys and the session counts) must keep their
         * intPreferencesKey type, because the stored names are the same ones the boolean readers
         * and writers do not share.
         */
        private val KEY_IN_APP_UPDATE_ASK_COUNT = intPreferencesKey("IN_APP_UPDATE_ASK_COUNT")
        private val KEY_MY_PLANTS_TUTORIAL = booleanPreferencesKey("KEY_MY_PLANTS_TUTORIAL")
        private val KEY_CUSTOM_RATE_REVIEW_WAS_SHOWN = booleanPreferencesKey("KEY_CUSTOM_RATE_REVIEW_WAS_SHOWN")
        private val KEY_RATE_REVIEW_BANNER_WAS_SHOWN = booleanPreferencesKey("KEY_RATE_REVIEW_BANNER_WAS_SHOWN")
        private val KEY_SESSIONS_COUNT = intPreferencesKey("SESSIONS_COUNT")
        private val KEY_AUTOSTART_WHITELIST = booleanPreferencesKey("KEY_AUTOSTART_WHITELIST")

        private val KEY_DIAGNOSE_CAMERA_TIPS_SHOWN = booleanPreferencesKey("KEY_DIAGNOSE_CAMERA_TIPS_SHOWN")
        private val KEY_IDENTIFY_PLANT_CAMERA_TIPS_SHOWN = booleanPreferencesKey("KEY_IDENTIFICATION_CAMERA_TIPS_SHOWN")
        private val KEY_IDENTIFY_MUSHROOM_CAMERA_TIPS_SHOWN =
            booleanPreferencesKey("KEY_IDENTIFICATION_MUSHROOM_CAMERA_TIPS_SHOWN")
        private val KEY_IDENTIFY_MUSHROOM_CAMERA_WARNING_MESSAGE_SHOWN =
            booleanPreferencesKey("KEY_IDENTIFY_MUSHROOM_CAMERA_WARNING_MESSAGE_SHOWN")
        private val KEY_IDENTIFY_STONE_CAMERA_TIPS_SHOWN = booleanPreferencesKey("KEY_IDENTIFY_STONE_CAMERA_TIPS_SHOWN")
        private val KEY_POT_METER_TIPS_SHOWN = booleanPreferencesKey("KEY_POT_METER_TIPS_SHOWN")
        private val KEY_IDENTIFY_INSECT_CAMERA_TIPS_SHOWN =
            booleanPreferencesKey("KEY_IDENTIFY_INSECT_CAMERA_TIPS_SHOWN")
        private val KEY_LIGHT_METER_TIPS_SHOWN = booleanPreferencesKey("KEY_LIGHTMETER_TIPS_SHOWN")
        private val KEY_LIGHT_METER_FIRST_USED = booleanPreferencesKey("KEY_LIGHTMETER_FIRST_USED")
        private val KEY_WHATS_NEW_VERSION = intPreferencesKey("KEY_WHATS_NEW_VERSION")
        private val KEY_SEARCH_FILTERS_TIPS_SHOWN = booleanPreferencesKey("KEY_SEARCH_FILTERS_TIPS_SHOWN")
        /**
         * The KET_ prefix is only on the Kotlin property names; the stored names for the
         * reminder-chooser and non-fresh-install flags carry no prefix at all.
         */
        private val KET_LOGIN_SESSION_COUNT = intPreferencesKey("KET_LOGIN_SESSION_COUNT")
        private val KET_USE_CAPI_ON_NON_FRESH_INSTALL = booleanPreferencesKey("USE_CAPI_ON_NON_FRESH_INSTALL")
        private val KET_WIDGET_CHOOSER_FOR_REMINDER_SHOWN = booleanPreferencesKey("WIDGET_CHOOSER_FOR_REMINDER_SHOWN")
    }
}
