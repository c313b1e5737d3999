/*
 * Command holding a url, where instances with equal url strings are equal.
 */
package org.belrelix.wtplant.html.banner.model

data class InjectDataCommand(override val url: String) : WebViewCommand
