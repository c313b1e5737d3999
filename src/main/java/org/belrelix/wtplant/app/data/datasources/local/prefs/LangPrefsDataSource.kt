/*
 * Keeps the user's chosen language and a previous language as strings in the preferences
 * DataStore, converting through LangDb to and from domain Lang values. Reads turn a missing or
 * unparseable stored value into SelectedLang.Device, either once or as a flow that follows each
 * preferences change.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.data.datasources.local.toData
import org.belrelix.wtplant.app.data.datasources.local.toDomain
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.SelectedLang
import org.belrelix.wtplant.database.model.LangDb

internal class LangPrefsDataSource(
    dataStore: DataStore<Preferences>
): BasePrefsDataSource(dataStore), ILangPrefsDataSource {

    /**
     * Emits a fresh SelectedLang on every DataStore data emission, even when another key changed
     * and KEY_LANG did not.
     */
    override fun selectedLangFlow(): Flow<SelectedLang> =
        dataStore.data.map { pref ->
            toSelectedLangDomain(pref[KEY_LANG])
        }

    override suspend fun getSelectedLang(): SelectedLang = toSelectedLangDomain(dataStore.getOrNull(KEY_LANG))

    /**
     * A null value and one LangDb.fromString cannot parse both give Device, so an unknown stored
     * code falls back instead of failing.
     */
    private fun toSelectedLangDomain(value: String?): SelectedLang =
        if (value == null) SelectedLang.Device
        else {
            LangDb.fromString(value)?.let { SelectedLang.User(it.toDomain()) } ?: SelectedLang.Device
        }

    override suspend fun saveLang(lang: Lang?) = dataStore.set(KEY_LANG, lang?.toData()?.value)

    override suspend fun getPrevSelectedLang(): Lang? = toLangDomain(dataStore.getOrNull(KEY_PREV_LANG))

    /**
     * Unlike the selected language, a missing or unparseable previous language gives null with no
     * Device fallback.
     */
    private fun toLangDomain(value: String?): Lang? =
        value?.let { LangDb.fromString(value)?.toDomain() }

    override suspend fun savePervLang(lang: Lang) = dataStore.set(KEY_PREV_LANG, lang.toData().value)

    companion object {
        // Internal rather than private, so other code in the module can read this key directly.
        internal val KEY_LANG = stringPreferencesKey("KEY_LANG")
        private val KEY_PREV_LANG = stringPreferencesKey("KEY_PREV_LANG")
    }
}
