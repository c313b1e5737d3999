/*
 * Immutable value pairing a banner URL string with a numeric ratio.
 */
package org.belrelix.wtplant.app.data.datasources.model.html_banner

data class HtmlBannerOption(
    val url: String,
    val ratio: Double
)
