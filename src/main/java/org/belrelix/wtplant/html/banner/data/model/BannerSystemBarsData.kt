/*
 * Serializable banner settings for status and navigation bar darkness and navigation bar
 * transparency.
 */
package org.belrelix.wtplant.html.banner.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class BannerSystemBarsData(
    val isDarkStatusBar: Boolean,
    val isDarkNavigationBar: Boolean,
    val isTransparentNavigationBar: Boolean,
)
