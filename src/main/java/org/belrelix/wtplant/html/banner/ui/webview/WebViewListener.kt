/*
 * Lists the events that HtmlBannerWebViewClient passes on about page progress, auth requests,
 * errors and timeouts.
 */
package org.belrelix.wtplant.html.banner.ui.webview

import android.net.Uri

interface WebViewListener {
    abstract fun onPageStarted(url: String)
    abstract fun onPageFinished(url: String)
    abstract fun onReceivedHttpAuthRequest(message: String)
    abstract fun onReceivedError(message: String)
    abstract fun onLoadError(message: String)
    /**
     * Returning true makes the client report the URL as handled, which skips its default handling.
     */
    abstract fun shouldOverrideUrlLoading(uri: Uri): Boolean
}
