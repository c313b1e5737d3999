/*
 * Exposes two JavaScript-callable methods to the page. Each passes the page's raw string straight
 * to its matching constructor callback, without parsing it.
 */
package org.belrelix.wtplant.html.banner.ui

import android.webkit.JavascriptInterface

class WebViewDataInterface(
    private val onWebViewInjectData: (String) -> Unit,
    private val onWebViewSystemBarsData: (String) -> Unit,
) {
    companion object {
        const val INTERFACE_NAME = "WebViewDataInterface"
    }

    @JavascriptInterface
    fun onInjectData(data: String) = onWebViewInjectData(data)

    @JavascriptInterface
    fun onSystemBarsData(data: String) = onWebViewSystemBarsData(data)
}
