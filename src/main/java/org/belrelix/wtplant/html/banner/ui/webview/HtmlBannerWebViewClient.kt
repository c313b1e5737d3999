/*
 * Runs a timed page load in a WebView and passes page, auth and error events on to a
 * WebViewListener. onPageStarted launches a coroutine in the given scope. That coroutine reports a
 * load error after loadingTimeoutMls unless a finished page, an auth request or an error cancels
 * it first. The callbacks and the timeout coroutine share the hasError flag. Once an error or the
 * timeout has been reported, that flag stops the finished event from reaching the listener.
 */
package org.belrelix.wtplant.html.banner.ui.webview

import android.graphics.Bitmap
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class HtmlBannerWebViewClient(
    private val scope: CoroutineScope,
    private val loadingTimeoutMls: Long,
    private val listener: WebViewListener
) : WebViewClientCompat() {

    /**
     * Timeout coroutine for the current load, or null when no wait is pending.
     */
    private var errorTimeoutJob: Job? = null
    /**
     * Set by errors and the timeout, and cleared when a new wait starts or an auth request
     * arrives.
     */
    private var hasError: Boolean = false

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // If a wait is already running this does nothing, so a repeated onPageStarted keeps the
        // first deadline.
        waitErrorTimeout()
        listener.onPageStarted(url.orEmpty())
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        stopErrorTimeoutWaiting()
        // For example, if the timeout fires and the page later finishes, hasError is true and the
        // listener gets no finish event.
        if (!hasError) {
            listener.onPageFinished(url.orEmpty())
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
        hasError = false
        stopErrorTimeoutWaiting()
        listener.onReceivedHttpAuthRequest("HttpAuthRequest: host=$host realm: $realm")
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        // Errors for sub-resources of the page are dropped here, unlike in onReceivedError below.
        if (!request.isForMainFrame) return
        hasError = true
        stopErrorTimeoutWaiting()
        listener.onReceivedError("errorResponse=$errorResponse")
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceErrorCompat) {
        if (WebViewFeature.isFeatureSupported("WEB_RESOURCE_ERROR_GET_CODE") &&
            WebViewFeature.isFeatureSupported("WEB_RESOURCE_ERROR_GET_DESCRIPTION") &&
            request.isForMainFrame
        ) {
            // The four-argument callback is called only for main-frame requests when both error
            // fields can be read. The flag, the cancel and the report below run for every request.
            onReceivedError(
                view, error.errorCode,
                error.description.toString(),
                request.url.toString()
            )
        }
        hasError = true
        stopErrorTimeoutWaiting()
        // Each field is read only when its feature is supported; otherwise it prints as null.
        listener.onReceivedError("errorCode=${error.takeIf { WebViewFeature.isFeatureSupported("WEB_RESOURCE_ERROR_GET_CODE") }?.errorCode} message=${error.takeIf { WebViewFeature.isFeatureSupported("WEB_RESOURCE_ERROR_GET_DESCRIPTION") }?.description}")
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // The listener is asked first, and the default string overload runs only when the listener
        // returns false.
        return listener.shouldOverrideUrlLoading(request.url) ||
                shouldOverrideUrlLoading(view, request.url.toString())
    }

    private fun stopErrorTimeoutWaiting() {
        errorTimeoutJob?.cancel()
        errorTimeoutJob = null
    }

    fun waitErrorTimeout() {
        if (errorTimeoutJob?.isActive == true) return
        hasError = false
        // Reports a load error unless the wait is cancelled before the timeout elapses
        errorTimeoutJob = scope.launch {
            delay(loadingTimeoutMls)
            // Checks for cancellation again after the wait, so a job cancelled by then reports
            // nothing.
            if (isActive) {
                hasError = true
                listener.onLoadError(message = "Load timeout")
            }
        }
    }
}
