/*
 * Contract for reading and writing the debug-info switch for HTML banners.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

interface IHtmlBannersPrefsDataSource {

    suspend fun getDebugInfoEnabled(): Boolean

    suspend fun setDebugInfoEnabled(enabled: Boolean)

}
