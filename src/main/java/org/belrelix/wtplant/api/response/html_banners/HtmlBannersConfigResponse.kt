package org.belrelix.wtplant.api.response.html_banners

import kotlinx.serialization.Serializable

/**
 * The HTML-banner config: the onboarding banners.
 */
@Serializable
data class HtmlBannersConfigResponse(
    val onboarding: HtmlBannersResponse,
)
