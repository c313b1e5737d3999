package org.belrelix.wtplant.app.data.datasources.local.prefs

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.SelectedLang

interface ILangPrefsDataSource {

    suspend fun getSelectedLang(): SelectedLang

    suspend fun getPrevSelectedLang(): Lang?

    suspend fun savePervLang(lang: Lang)

    /**
     * Takes a nullable Lang, unlike savePervLang.
     */
    suspend fun saveLang(lang: Lang?)

    /**
     * Emits the stored choice, Device when none is stored, like getSelectedLang.
     */
    fun selectedLangFlow(): Flow<SelectedLang>
}
