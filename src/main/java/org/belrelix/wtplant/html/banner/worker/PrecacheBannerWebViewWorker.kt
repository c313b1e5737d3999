/*
 * Preloads a stored list of banner URLs into the WebView cache by loading them one at a time in an
 * off-screen WebView, and records each finished URL as precached. doWork reads the URLs, builds
 * the WebView on the main dispatcher and suspends in loadUrls. The client's listener then drives
 * the chain: each finished page is marked and loadNextOrResume either loads the next URL or
 * resumes the continuation. A load error resumes with WebViewLoadException, which becomes
 * Result.failure; the WebView is destroyed and the scope cancelled on every exit.
 */
package org.belrelix.wtplant.html.banner.worker

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.properties.Delegates
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.html.banner.data.precache.HtmlBannerPrecachedStatusLocalDataSource
import org.belrelix.wtplant.html.banner.di.HtmlBannerComponent
import org.belrelix.wtplant.html.banner.ui.webview.HtmlBannerWebViewClient
import org.belrelix.wtplant.html.banner.ui.webview.WebViewListener
import org.belrelix.wtplant.html.banner.utils.Logger

internal class PrecacheBannerWebViewWorker(
    appContext: Context,
    params: WorkerParameters,
    htmlBannerComponentBuilder: HtmlBannerComponent.Builder
) : CoroutineWorker(appContext, params) {

    /**
     * Built once per worker instance; the logger, callback handler and timeout all come from this
     * component.
     */
    private val htmlBannerComponent: HtmlBannerComponent = htmlBannerComponentBuilder.build()
    private val logger: Logger by lazy { htmlBannerComponent.logger() }

    /**
     * Raised only through the continuation in onLoadError and caught in doWork, so a load error
     * ends the work as failed rather than as an uncaught exception.
     */
    class WebViewLoadException(message: String) : Throwable(message)

    companion object {
        const val TAG = "BannerPrecacheWorker"
        const val NAME = "PrecacheBannerWebViewWorker"

        /**
         * Only a connected network is required; the tag lets callers query or cancel this work by
         * TAG.
         */
        fun createWorkRequest(): OneTimeWorkRequest = OneTimeWorkRequestBuilder<PrecacheBannerWebViewWorker>()
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                    requiresCharging = false,
                    requiresDeviceIdle = false,
                    requiresBatteryNotLow = false,
                    requiresStorageNotLow = false,
                    contentTriggerUpdateDelayMillis = -1,
                    contentTriggerMaxDelayMillis = -1,
                    contentUriTriggers = mutableSetOf<Constraints.ContentUriTrigger>().toSet()
                )
            )
            .addTag(TAG)
            .build()
    }

    override suspend fun doWork(): Result {
        val dataSource = HtmlBannerPrecachedStatusLocalDataSource(applicationContext)
        val urlsForPrecache = dataSource.getUrlsForPrecache()

        logger.d(TAG, "doWork: urls=$urlsForPrecache")

        // The SupervisorJob's parent is the worker's Job, so cancelling the worker cancels this
        // scope. The supervisor keeps one failing child from cancelling the others. Main is used
        // because a WebView must be created and driven on the UI thread.
        val scope = CoroutineScope(SupervisorJob(currentCoroutineContext()[Job]) + Dispatchers.Main)

        return try {
            withContext(scope.coroutineContext) {
                val webView = WebView(applicationContext)
                setupWebView(webView)

                return@withContext try {
                    // Waits 700 ms after setup before the first load.
                    delay(700)
                    loadUrls(webView, urlsForPrecache, scope) {
                        logger.d(TAG, "set precached url=$it")
                        dataSource.setPrecached(it, true)
                    }
                    logger.d(TAG, "return Result.success()")
                    Result.success()
                } catch (ex: WebViewLoadException) {
                    logger.d(TAG, "return Result.failure(), $ex")
                    Result.failure()
                } finally {
                    webView.destroy()
                }
            }
        } finally {
            // Cancels anything the client launched in this scope, such as pending timeouts, once
            // work ends.
            scope.cancel()
        }
    }

    private suspend fun loadUrls(
        webView: WebView,
        urls: Collection<String>,
        scope: CoroutineScope,
        onEachPrecached: (url: String) -> Unit
    ) {
        suspendCancellableCoroutine<Unit> { continuation ->
            var currentUrl = ""
            val sourceIterator = urls.iterator()
            val urlsIterator = object : Iterator<String> {
                override fun hasNext(): Boolean = sourceIterator.hasNext()
                override fun next(): String = sourceIterator.next().also { currentUrl = it }
            }
            val callbackHandler = htmlBannerComponent.webViewCallbacksHandler()
            // Delegated so the listener can refer to the client it is passed to
            var client: HtmlBannerWebViewClient by Delegates.notNull()
            client = HtmlBannerWebViewClient(
                scope = scope,
                loadingTimeoutMls = htmlBannerComponent.loadingTimeout(),
                listener = object : WebViewListener {
                    override fun onPageStarted(url: String) {
                        logger.d(TAG, "onPageStarted: $url")
                    }

                    override fun onPageFinished(url: String) {
                        logger.d(TAG, "onPageFinished: $url")
                        // With urls [a, b]: the first call loads a; finishing a marks a and loads
                        // b; finishing b marks b and finds no next URL, so the continuation
                        // resumes.
                        onEachPrecached(currentUrl)
                        loadNextOrResume(continuation, urlsIterator, webView, client)
                    }

                    override fun shouldOverrideUrlLoading(uri: Uri): Boolean {
                        // Returning true for callback URIs stops the WebView from navigating to
                        // them.
                        return callbackHandler.isCallback(uri)
                    }

                    override fun onReceivedError(message: String) {
                        onLoadError(message)
                    }

                    override fun onLoadError(message: String) {
                        logger.d(TAG, "onLoadError: $message")
                        // Guards against resuming twice, which would throw, when errors repeat or
                        // arrive after the continuation has resumed or been cancelled.
                        if (continuation.isActive) {
                            continuation.resumeWithException(WebViewLoadException(message))
                        }
                    }

                    override fun onReceivedHttpAuthRequest(message: String) {
                        onLoadError(message)
                    }
                }
            )
            webView.webViewClient = client

            loadNextOrResume(continuation, urlsIterator, webView, client)
        }
    }

    private fun loadNextOrResume(
        continuation: CancellableContinuation<Unit>,
        iterator: Iterator<String>,
        webView: WebView,
        client: HtmlBannerWebViewClient
    ) {
        // After an error, resume or cancellation, later page-finished callbacks stop here and
        // start no further loads.
        if (!continuation.isActive) {
            logger.d(TAG, "loadNextOrResume(): canceled")
            return
        }

        if (iterator.hasNext()) {
            logger.d(TAG, "loadNextOrResume(): next")
            webView.loadUrl(iterator.next())
            // Asks the client to start its error timeout for the load just begun.
            client.waitErrorTimeout()
        } else {
            logger.d(TAG, "loadNextOrResume(): resume")
            // For an empty URL list this runs from the first call, so loadUrls returns at once and
            // the worker succeeds.
            continuation.resume(Unit)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        logger.d(TAG, "setupWebView")
        // The WebView is never shown, so its renderer gets bound priority, which may be waived
        // because it is not visible.
        webView.setRendererPriorityPolicy(
            WebView.RENDERER_PRIORITY_BOUND,
            true
        )
        // Cached resources are used when present and the network otherwise, so each load fills the
        // cache for later banner views.
        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webView.settings.javaScriptEnabled = true
    }
}
