/*
 * Implements language storage on top of ILangPrefsDataSource, converting between the stored
 * SelectedLang and a concrete Lang. A Device choice is saved as null. On read it is resolved by
 * looking up a language code in the app's string resources, so getSelectedLang always returns a
 * concrete Lang.
 */
package org.belrelix.wtplant.app.data.datasources.local.lang

import android.content.Context
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.local.prefs.ILangPrefsDataSource
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.SelectedLang
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class LangLocalDataSource(
    private val context: Context,
    private val langPrefsDataSource: ILangPrefsDataSource,
) : ILangLocalDataSource {

    override suspend fun getPrevSelectedLang(): Lang? {
        return langPrefsDataSource.getPrevSelectedLang()
    }

    override suspend fun updatePrevSelectedLang(lang: Lang) {
        langPrefsDataSource.savePervLang(lang)
    }

    override suspend fun getSelectedLang(): Lang {
        return langPrefsDataSource.getSelectedLang()
            .toLang()
    }

    override fun getSelectedLangFlow(): Flow<SelectedLang> {
        return langPrefsDataSource.selectedLangFlow()
    }

    /**
     * Device is written as null, the only case where no concrete Lang is stored.
     */
    override suspend fun updateSelectedLang(selectedLang: SelectedLang) {
        val lang = when (selectedLang) {
            SelectedLang.Device -> null
            is SelectedLang.User -> selectedLang.lang
        }
        langPrefsDataSource.saveLang(lang)
    }

    private suspend fun SelectedLang.toLang(): Lang = when (this) {
        SelectedLang.Device -> getDeviceLang()
        is SelectedLang.User -> lang
    }

    override suspend fun getDeviceLang(): Lang {
        // Android resolves R.string.lang through resource qualifiers, so the result follows the
        // current locale configuration.
        val deviceLang = context.resources.getString(R.string.lang)

        // Falls back to English when the resource code matches no known language
        return Lang.entries.firstOrNull { it.code.equals(deviceLang, ignoreCase = true) }
            ?: Lang.EN
    }
}
