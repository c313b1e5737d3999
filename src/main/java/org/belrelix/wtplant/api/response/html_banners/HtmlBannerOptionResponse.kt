package org.belrelix.wtplant.api.response.html_banners

import kotlinx.serialization.Serializable

/**
 * A banner page (loaded in a WebView) and its width/height ratio.
 */
@Serializable
data class HtmlBannerOptionResponse(
    val url: String,
    val ratio: Double,
)
