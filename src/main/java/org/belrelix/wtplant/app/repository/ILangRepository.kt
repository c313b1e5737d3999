/*
 * Declares the app language state: the device language, the selected and previously selected
 * languages, the supported list, and a flow of the selection.
 */
package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.SelectedLang

interface ILangRepository {
    val selectedLangFlow: Flow<SelectedLang>
    suspend fun getDeviceLang(): Lang
    suspend fun getPrevSelectedLang(): Lang?
    suspend fun getSelectedLang(): Lang
    suspend fun getSupportedLanguages(): List<Lang>
    suspend fun updatePrevSelectedLang(lang: Lang)
    suspend fun updateSelectedLang(selectedLang: SelectedLang)
}
