/*
 * Command type for system bars data, whose only state is its url string.
 */
package org.belrelix.wtplant.html.banner.model

data class GetSystemBarsDataCommand(override val url: String) : WebViewCommand
