/*
 * Binds a list of country code strings to the banner options for them.
 */
package org.belrelix.wtplant.app.data.datasources.model.html_banner

data class HtmlBannersSpecific(
    val countryCodes: List<String>,
    val options: List<HtmlBannerOption>,
)
