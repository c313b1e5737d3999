/*
 * Groups three independent boolean flags for status and navigation bar appearance, copied and
 * compared by value.
 */
package org.belrelix.wtplant.html.banner.model

data class WebViewSystemBarsData(
    val isDarkStatusBar: Boolean,
    val isDarkNavigationBar: Boolean,
    val isTransparentNavigationBar: Boolean,
)
