/*
 * Reads and sets the per-app locale through AppCompatDelegate on the main thread, mapping between
 * Locale and Lang.
 */
package org.belrelix.wtplant.app.managers

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import org.belrelix.wtplant.app.data.model.Lang
import timber.log.Timber

class AppLocaleManager : IAppLocaleManager {

    private fun Locale.toLang(): Lang? = Lang.fromLocale(this)

    override suspend fun getDeviceLocaleLang(): Lang? = withContext(Dispatchers.Main) {
        // Locales set for the application, empty when none are set
        val appLocale = AppCompatDelegate.getApplicationLocales()
        // Only the first application locale is mapped to a Lang. Having no locales set gives null,
        // as does a locale that toLang cannot match.
        val nativeAppLocale = if (appLocale.isEmpty()) null else appLocale.get(0)
        val lang = nativeAppLocale?.toLang()
        Timber.d("getDeviceLocaleLang: locale=$nativeAppLocale, found lang=$lang")
        lang
    }

    override suspend fun updateDeviceLocaleLang(lang: Lang) = withContext(Dispatchers.Main) {
        val currentDeviceLang = getDeviceLocaleLang()
        Timber.d("updateDeviceLocaleLang: lang=$lang currentDeviceLang=$currentDeviceLang")
        // An unchanged language skips setApplicationLocales. A null current value always leads to
        // setting lang.
        if (currentDeviceLang != null && currentDeviceLang == lang) {
            return@withContext
        }
        val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(lang.tag)
        Timber.d("setApplicationLocales: appLocale=$appLocale")
        // AppCompat applies the new locale list to the app, which can recreate running activities.
        AppCompatDelegate.setApplicationLocales(appLocale)

    }
}
