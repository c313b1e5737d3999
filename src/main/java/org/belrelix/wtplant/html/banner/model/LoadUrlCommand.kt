/*
 * Command carrying a url, so two instances are equal when their urls match.
 */
package org.belrelix.wtplant.html.banner.model

data class LoadUrlCommand(override val url: String) : WebViewCommand
