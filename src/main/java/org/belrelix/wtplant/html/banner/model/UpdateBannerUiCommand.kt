/*
 * A second WebViewCommand holding only a url, equal to another instance only when the urls match.
 */
package org.belrelix.wtplant.html.banner.model

data class UpdateBannerUiCommand(override val url: String) : WebViewCommand
