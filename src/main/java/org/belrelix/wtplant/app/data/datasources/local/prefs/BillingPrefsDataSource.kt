/*
 * Keeps billing flags in a Preferences DataStore through helpers inherited from
 * BasePrefsDataSource. Each flag is a boolean key with a fixed value for when it has never been
 * written: false for the short subscription and the consult purchase, and true for the trusted
 * time setting.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.preferences.core.booleanPreferencesKey

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class BillingPrefsDataSource(dataStore: DataStore<Preferences>) : BasePrefsDataSource(dataStore), IBillingPrefsDataSource {

    override suspend fun setShortSubscription(enabled: Boolean) {
        dataStore.set(KEY_SHOW_SHORT_SUBSCRIPTION, enabled)
    }

    override suspend fun isUseShortSubscription(): Boolean {
        return dataStore.getOrDefault(KEY_SHOW_SHORT_SUBSCRIPTION, false)
    }

    /**
     * Only ever writes true, and nothing in this class sets the flag back to false.
     */
    override suspend fun setWasMadeConsultPurchaseOnCurrentInstallation() {
        dataStore.set(KEY_WAS_MADE_CONSULT_PURCHASE_ON_CURRENT_INSTALLATION, true)
    }

    override suspend fun wasMadeConsultPurchaseOnCurrentInstallation(): Boolean {
        return dataStore.getOrDefault(KEY_WAS_MADE_CONSULT_PURCHASE_ON_CURRENT_INSTALLATION, false)
    }

    override suspend fun useTrustedTimeApiForUserSubs(): Boolean {
        return dataStore.getOrDefault(KEY_USE_TRUSTED_TIME_API, true)
    }

    override suspend fun setUseTrustedTimeApiForUserSubs(use: Boolean) {
        dataStore.set(KEY_USE_TRUSTED_TIME_API, use)
    }

    companion object {
        private val KEY_SHOW_SHORT_SUBSCRIPTION = booleanPreferencesKey("KEY_SHOW_SHORT_SUBSCRIPTION")
        private val KEY_WAS_MADE_CONSULT_PURCHASE_ON_CURRENT_INSTALLATION = booleanPreferencesKey("KEY_WAS_MADE_CONSULT_PURCHASE_ON_CURRENT_INSTALLATION")
        /**
         * The stored name lacks the KEY_ prefix that the constant carries. Existing values are
         * found by this exact string, so changing it would lose them.
         */
        private val KEY_USE_TRUSTED_TIME_API = booleanPreferencesKey("USE_TRUSTED_TIME_API")
    }
}
