package org.belrelix.wtplant.app.data.datasources.remote.html_banners

import org.belrelix.wtplant.api.response.html_banners.HtmlBannerOptionResponse
import org.belrelix.wtplant.api.response.html_banners.HtmlBannersConfigResponse
import org.belrelix.wtplant.api.response.html_banners.HtmlBannersResponse
import org.belrelix.wtplant.api.response.html_banners.HtmlBannersSpecificResponse
import org.belrelix.wtplant.app.data.datasources.model.html_banner.HtmlBannerOption
import org.belrelix.wtplant.app.data.datasources.model.html_banner.HtmlBanners
import org.belrelix.wtplant.app.data.datasources.model.html_banner.HtmlBannersConfig
import org.belrelix.wtplant.app.data.datasources.model.html_banner.HtmlBannersSpecific

internal fun HtmlBannersConfigResponse.toDomain() =
    HtmlBannersConfig(onboarding.toDomain())

private fun HtmlBannersResponse.toDomain() =
    HtmlBanners(default.map { it.toDomain() }, specific.map { it.toDomain() })

private fun HtmlBannerOptionResponse.toDomain() =
    HtmlBannerOption(url, ratio)

/**
 * Countries are copied unchanged; only the options are converted. An empty options list gives an
 * empty list.
 */
private fun HtmlBannersSpecificResponse.toDomain() =
    HtmlBannersSpecific(countries, options.map { it.toDomain() })
