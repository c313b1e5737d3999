/*
 * Callback action that carries the URL to open as a market page.
 */
package org.belrelix.wtplant.html.banner.model

data class WebViewOpenMarketAction(val url: String): WebViewCallbackAction
