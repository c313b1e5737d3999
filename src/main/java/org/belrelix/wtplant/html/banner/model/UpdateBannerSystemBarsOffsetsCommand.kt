/*
 * Carries a single url string as a WebViewCommand and compares by value.
 */
package org.belrelix.wtplant.html.banner.model

data class UpdateBannerSystemBarsOffsetsCommand(override val url: String) : WebViewCommand
