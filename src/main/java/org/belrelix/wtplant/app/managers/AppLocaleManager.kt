package org.belrelix.wtplant.app.managers

import a5.LocaleListCompat
import android.os.Build
import j.k
import j.l
import j.m_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.Objects
import org.belrelix.wtplant.app.data.model.Lang
import timber.log.Timber

class AppLocaleManager : IAppLocaleManager {

    private fun Locale.toLang(): Lang = Lang.fromLocale(this)

    /**
     * Only the first application locale is used. The result is null only when no locale is set.
     */
    override suspend fun getDeviceLocaleLang(): Lang? = withContext(Dispatchers.Main) {
        // Locales set for the application, empty when none are set
        val appLocale = if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and up, a null here is treated as an empty list.
            val localeManager = m_2.b()
            if (localeManager != null) {
                val platformLocales: android.os.LocaleList = l.a(localeManager)
                LocaleListCompat.wrap(platformLocales)
            } else {
                LocaleListCompat.getEmptyLocaleList()
            }
        } else {
            m_2.c ?: LocaleListCompat.getEmptyLocaleList()
        }
        val nativeAppLocale = if (appLocale.isEmpty()) null else appLocale.get(0)
        val lang = nativeAppLocale?.toLang()
        Timber.d("getDeviceLocaleLang: locale=$nativeAppLocale, found lang=$lang")
        lang
    }

    override suspend fun updateDeviceLocaleLang(lang: Lang) = withContext(Dispatchers.Main) {
        val currentDeviceLang = getDeviceLocaleLang()
        Timber.d("updateDeviceLocaleLang: lang=$lang currentDeviceLang=$currentDeviceLang")
        // The write is skipped only when the current Lang is known and equal. A null current Lang
        // always leads to a write.
        if (currentDeviceLang != null && currentDeviceLang == lang) {
            return@withContext
        }
        val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(lang.tag)
        Timber.d("setApplicationLocales: appLocale=$appLocale")
        Objects.requireNonNull(appLocale)

        if (Build.VERSION.SDK_INT >= 33) {
            val localeManager = m_2.b()
            // When this is null, nothing is applied on API 33 and up.
            if (localeManager != null) {
                val langTags = appLocale.toLanguageTags()
                val localeList: android.os.LocaleList = k.a(langTags)
                l.b(localeManager, localeList)
            }
        } else {
            // Store and apply the new locales only when they differ from the requested ones
            val currentStoredLocales: LocaleListCompat? = m_2.c
            if (appLocale != currentStoredLocales) {
                // The assignment and m_2.a() run together under the m_2.h lock.
                synchronized(m_2.h) {
                    m_2.c = appLocale
                    m_2.a()
                }
            }
        }


    }
}
