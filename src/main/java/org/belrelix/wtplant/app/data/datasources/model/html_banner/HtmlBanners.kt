/*
 * Groups a default list of banner options with country-specific lists; both start empty when
 * omitted.
 */
package org.belrelix.wtplant.app.data.datasources.model.html_banner

data class HtmlBanners(
    val default: List<HtmlBannerOption> = emptyList(),
    val specific: List<HtmlBannersSpecific> = emptyList(),
)
