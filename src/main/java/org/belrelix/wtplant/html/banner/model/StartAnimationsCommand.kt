/*
 * Command for starting animations, with the url string as its only state.
 */
package org.belrelix.wtplant.html.banner.model

data class StartAnimationsCommand(override val url: String) : WebViewCommand
