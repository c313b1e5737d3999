/*
 * Serializable response that carries a list of country strings together with a list of HTML banner
 * option entries.
 */
package org.belrelix.wtplant.api.response.html_banners

import kotlinx.serialization.Serializable

@Serializable
data class HtmlBannersSpecificResponse(
    val countries: List<String>,
    val options: List<HtmlBannerOptionResponse>
)
