/*
 * Serves app language data by passing each read and write straight to the local language data
 * source. The supported-language list is the exception: it comes from the Lang enum.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.local.lang.ILangLocalDataSource
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.SelectedLang
import org.belrelix.wtplant.app.repository.ILangRepository

class LangRepositoryImpl(
    private val langLocalDataSource: ILangLocalDataSource
) : ILangRepository {

    /**
     * Holds every Lang constant in declaration order. It is built once, and getSupportedLanguages
     * returns this same list.
     */
    private val supportedLanguages = Lang.entries

    override val selectedLangFlow: Flow<SelectedLang> = langLocalDataSource.getSelectedLangFlow()

    override suspend fun getDeviceLang(): Lang {
        return langLocalDataSource.getDeviceLang()
    }

    override suspend fun getPrevSelectedLang(): Lang? {
        return langLocalDataSource.getPrevSelectedLang()
    }

    override suspend fun getSelectedLang(): Lang {
        return langLocalDataSource.getSelectedLang()
    }

    override suspend fun getSupportedLanguages(): List<Lang> {
        return supportedLanguages
    }

    override suspend fun updatePrevSelectedLang(lang: Lang) {
        langLocalDataSource.updatePrevSelectedLang(lang)
    }

    override suspend fun updateSelectedLang(selectedLang: SelectedLang) {
        langLocalDataSource.updateSelectedLang(selectedLang)
    }
}
