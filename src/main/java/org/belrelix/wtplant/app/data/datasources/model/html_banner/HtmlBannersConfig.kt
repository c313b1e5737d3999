/*
 * Holds the onboarding banner set, which defaults to an HtmlBanners with empty lists.
 */
package org.belrelix.wtplant.app.data.datasources.model.html_banner

data class HtmlBannersConfig(
    val onboarding: HtmlBanners = HtmlBanners(),
)
