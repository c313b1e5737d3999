/*
 * Resolves each API base URL from its own preference key and falls back to serverUrl when nothing
 * is stored. Applying an environment writes all five URLs together, so they switch as a set.
 */
package org.belrelix.wtplant.app.providers

import android.content.Context
import androidx.core.content.edit
import org.belrelix.wtplant.app.providers.IMutableApiBaseUrlsProvider.EnvironmentUrlsData

/**
 * Every base URL comes from the one server setting (serverUrl), until the debug environment screen
 * applies other URLs; those are kept in private preferences and hold from the next start on (the
 * clients are built once per start).
 */
class ApiBaseUrlsProvider(
    context: Context,
    private val serverUrl: String,
) : IMutableApiBaseUrlsProvider {

    /**
     * A private SharedPreferences file, separate from the app's DataStore.
     */
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Only one environment is listed, with all five URLs equal to serverUrl. Applying it stores
     * exactly what the fallback would already return.
     */
    override val environmentUrlsData: List<EnvironmentUrlsData>
        get() = listOf(EnvironmentUrlsData(ENVIRONMENT_LOCAL, serverUrl, serverUrl, serverUrl, serverUrl, serverUrl))

    /**
     * Each read goes to preferences and is not cached, so a value applied now is returned by the
     * next read here. Callers that read once keep the value they got.
     */
    override val baseUrl: String get() = url(KEY_BASE_URL)
    override val cloudFlareBaseUrl: String get() = url(KEY_CLOUDFLARE_URL)
    override val capiBaseUrl: String get() = url(KEY_CAPI_URL)
    override val htmlBannersConfigBaseUrl: String get() = url(KEY_HTML_BANNERS_URL)
    override val userSubsBaseUrl: String get() = url(KEY_USER_SUBS_URL)

    override fun applyEnvironmentUrlsData(data: EnvironmentUrlsData) {
        // commit = true writes synchronously, so the URLs are on disk when the call returns, even
        // if the process ends right after.
        preferences.edit(commit = true) {
            putString(KEY_BASE_URL, data.baseUrl)
            putString(KEY_CLOUDFLARE_URL, data.cloudFlareUrl)
            putString(KEY_CAPI_URL, data.capiUrl)
            putString(KEY_HTML_BANNERS_URL, data.htmlBannersConfigUrl)
            putString(KEY_USER_SUBS_URL, data.userSubsUrl)
        }
    }

    /**
     * Only an absent key falls back to serverUrl. Any stored string is returned as it is.
     */
    private fun url(key: String): String = preferences.getString(key, null) ?: serverUrl

    companion object {
        private const val PREFERENCES_NAME = "api_base_urls"
        private const val ENVIRONMENT_LOCAL = "local"
        private const val KEY_BASE_URL = "base_url"
        private const val KEY_CLOUDFLARE_URL = "cloudflare_url"
        private const val KEY_CAPI_URL = "capi_url"
        private const val KEY_HTML_BANNERS_URL = "html_banners_url"
        private const val KEY_USER_SUBS_URL = "user_subs_url"
    }
}
