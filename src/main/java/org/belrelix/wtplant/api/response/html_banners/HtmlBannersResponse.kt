package org.belrelix.wtplant.api.response.html_banners

import kotlinx.serialization.Serializable

/**
 * Banners for every country, and banners for listed countries.
 */
@Serializable
data class HtmlBannersResponse(
    val default: List<HtmlBannerOptionResponse>,
    val specific: List<HtmlBannersSpecificResponse>,
)
