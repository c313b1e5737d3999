/*
 * Holds debug details for an HTML banner; disabled by default.
 */
package org.belrelix.wtplant.app.view.subscription.html

data class HtmlBannerDebugInfoUi(
    val enabled: Boolean = false,
    val bannerId: String = "",
    val loadTime: Long = 0L
)
