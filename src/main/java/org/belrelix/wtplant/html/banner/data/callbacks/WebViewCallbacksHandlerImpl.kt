/*
 * Recognises callback URIs from a banner web view and turns each into a typed action. isCallback
 * screens a URI against two configurable lists. getCallbackAction picks an action by substrings of
 * the full URI text and pulls its argument from the path or query. @Parcelize generates the Parcel
 * code for both lists.
 */
package org.belrelix.wtplant.html.banner.data.callbacks

import android.net.Uri

import kotlinx.parcelize.Parcelize

import org.belrelix.wtplant.html.banner.model.WebViewCallbackAction
import org.belrelix.wtplant.html.banner.model.WebViewCallbackBuyAction
import org.belrelix.wtplant.html.banner.model.WebViewCallbackCloseAction
import org.belrelix.wtplant.html.banner.model.WebViewCallbackStatisticAction
import org.belrelix.wtplant.html.banner.model.WebViewCallbackUnknownAction
import org.belrelix.wtplant.html.banner.model.WebViewOpenMarketAction
import org.belrelix.wtplant.html.banner.model.WebViewOpenUrlAction

@Parcelize
class WebViewCallbacksHandlerImpl(
    private val pageCallbacks: List<String> = listOf("callquietly://", "callback.io", "callquietly.io"),
    private val callbackHosts: List<String> = listOf("play.google.com")
) : WebViewCallbacksHandler {

    override fun isCallback(uri: Uri): Boolean {
        // A missing scheme becomes an empty string, and every pageCallbacks entry starts with
        // that, so a URI without a scheme counts as a callback.
        val scheme = uri.scheme.orEmpty()
        val authority = uri.authority.orEmpty()
        // May be null; a null host equals no callbackHosts entry.
        val host = uri.host

        // A URI is a callback if a pageCallbacks entry starts with its scheme or contains its
        // non-empty authority, or its host equals a callbackHosts entry ignoring case.
        return pageCallbacks.any { it.startsWith(scheme) } ||
            authority.isNotEmpty() && pageCallbacks.any { it.contains(authority) } ||
            callbackHosts.any { it.equals(host, ignoreCase = true) }
    }

    override fun getCallbackAction(uri: Uri): WebViewCallbackAction {
        val url = uri.toString()
        return when {
            url.contains(STATISTIC) -> parseStatisticAction(uri)
            url.contains(PURCHASE) -> WebViewCallbackBuyAction(uri.lastPathSegment.orEmpty())
            url.contains(PLAY_MARKET) -> WebViewOpenMarketAction(url)
            url.contains(OPEN_URL) -> WebViewOpenUrlAction(uri.getQueryParameter(QUERY_PATH).orEmpty())
            url.contains(CLOSE) -> WebViewCallbackCloseAction
            else -> WebViewCallbackUnknownAction(url)
        }
    }

    /**
     * Absent query parameters become empty strings rather than null.
     */
    private fun parseStatisticAction(uri: Uri): WebViewCallbackAction = WebViewCallbackStatisticAction(
        eventName = uri.getQueryParameter(QUERY_EVENT_NAME).orEmpty(),
        bannerId = uri.getQueryParameter(QUERY_BANNER_ID).orEmpty()
    )

    companion object {
        private const val STATISTIC = "statistic"
        private const val PURCHASE = "purchase"
        private const val OPEN_URL = "url/open"
        private const val PLAY_MARKET = "play.google.com"
        private const val CLOSE = "close"
        private const val QUERY_EVENT_NAME = "event_name"
        private const val QUERY_BANNER_ID = "banner_id"
        private const val QUERY_PATH = "path"
    }
}
