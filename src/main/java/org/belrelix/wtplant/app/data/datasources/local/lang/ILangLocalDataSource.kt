/*
 * Contract for storing the previous and current language choice, which exposes the current choice
 * both as a one-shot Lang and as a flow of SelectedLang.
 */
package org.belrelix.wtplant.app.data.datasources.local.lang

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.SelectedLang

interface ILangLocalDataSource {
    suspend fun getPrevSelectedLang(): Lang?
    suspend fun updatePrevSelectedLang(lang: Lang)
    suspend fun getSelectedLang(): Lang
    fun getSelectedLangFlow(): Flow<SelectedLang>
    suspend fun updateSelectedLang(selectedLang: SelectedLang)
    suspend fun getDeviceLang(): Lang
}
