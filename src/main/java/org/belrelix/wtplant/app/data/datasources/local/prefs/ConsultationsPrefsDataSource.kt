/*
 * Stores consultation entitlements in a Preferences DataStore. A boolean flag marks unlimited
 * consultations, and a purchase record is kept as a JSON string under its own key.
 * getConsultationsCount decodes that string into ConsultPurchaseData. changeConsultationsCount
 * reads through it, changes the count and writes the re-encoded JSON back under the same key.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.view.consult.diagnosing.purchase.model.ConsultPurchaseData

class ConsultationsPrefsDataSource(
    dataStore: DataStore<Preferences>,
    private val jsonMapper: Json
) : BasePrefsDataSource(dataStore),
    IConsultationsPrefsDataSource {

    override suspend fun isUnlimitedConsultationsEnabled(): Boolean {
        return dataStore.getOrDefault(KEY_UNLIMITED_CONSULTATIONS, false)
    }

    override suspend fun updateUnlimitedConsultations(enabled: Boolean) {
        dataStore.set(KEY_UNLIMITED_CONSULTATIONS, enabled)
    }

    /**
     * A malformed JSON string is caught by runCatching and returned as null, the same result as a
     * missing key.
     */
    override suspend fun getConsultationsCount(): ConsultPurchaseData? {
        return dataStore.getOrNull(KEY_CONSULTATIONS_PURCHASED_COUNT)?.let {
            runCatching {
                jsonMapper.decodeFromString(ConsultPurchaseData.serializer(), it)
                    ?: throw NullPointerException("json is null")
            }.getOrNull()
        }
    }

    /**
     * Read-modify-write: only the count of an existing record changes, and its stored productId is
     * kept. The productId argument is used only when a new record is created. Example: stored
     * count 3, incrementCount 2, isIncrement false gives 1. No lower bound is applied, so the
     * count can go below zero.
     */
    override suspend fun changeConsultationsCount(incrementCount: Int, productId: String, isIncrement: Boolean) {
        val consultItem = getConsultationsCount()
        val newItem = if (consultItem == null) {
            // Nothing stored yet: only an increment creates a new record
            if (isIncrement) ConsultPurchaseData(count = incrementCount, productId = productId)
            else return
        } else {
            val newCount = if (isIncrement) consultItem.count + incrementCount
            else consultItem.count - incrementCount

            consultItem.copy(
                count = newCount
            )
        }

        // An encoding error becomes null through getOrNull, and that null is what gets passed to
        // set.
        dataStore.set(
            KEY_CONSULTATIONS_PURCHASED_COUNT,
            runCatching {
                jsonMapper.encodeToString(ConsultPurchaseData.serializer(), newItem)
            }.getOrNull()
        )

    }

    override suspend fun removeConsultationsCount() {
        dataStore.remove(KEY_CONSULTATIONS_PURCHASED_COUNT)
    }

    companion object {
        private val KEY_UNLIMITED_CONSULTATIONS = booleanPreferencesKey("UNLIMITED_CONSULTATIONS")
        private val KEY_CONSULTATIONS_PURCHASED_COUNT = stringPreferencesKey("CONSULTATIONS_PURCHASED_COUNT")
    }
}
