/*
 * Extends the base URL provider with named environments whose URL sets can be applied.
 */
package org.belrelix.wtplant.app.providers

import org.belrelix.wtplant.api.IApiBaseUrlsProvider

interface IMutableApiBaseUrlsProvider : IApiBaseUrlsProvider {
    val environmentUrlsData: List<EnvironmentUrlsData>
    /**
     * Switches the provider to the URLs held in the given environment data.
     */
    fun applyEnvironmentUrlsData(data: EnvironmentUrlsData)

    data class EnvironmentUrlsData(
        val name: String,
        val baseUrl: String,
        val cloudFlareUrl: String,
        val capiUrl: String,
        val htmlBannersConfigUrl: String,
        val userSubsUrl: String,
    )
}
