/*
 * Gives each non-CDN request a fresh random X-Request-ID header of 16 characters. When the
 * response is not successful, it logs a ResponseHttpException carrying the status, method, URL and
 * that id. This lets a failed call be matched with server-side records. The response itself is
 * always returned unchanged, so logging never turns into a thrown error.
 */
package org.belrelix.wtplant.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import org.belrelix.wtplant.api.exception.ResponseHttpException
import org.belrelix.wtplant.api.utils.randomString
import timber.log.Timber

/**
 * Sets a unique id to each request except CDN requests. Failed responses are logged together with this id.
 * */
class RequestIdInterceptor(
    private val cdnUrl: String,
) : Interceptor {

    companion object {
        private const val HEADER_REQUEST_ID = "X-Request-ID"
        private const val HEADER_REQUEST_ID_LENGTH = 16
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestWithIdBuilder = request.newBuilder()
        // This is a substring match rather than a prefix match, so any URL containing the CDN URL
        // is sent without an id.
        if (request.url.toString().contains(cdnUrl)) {
            return chain.proceed(requestWithIdBuilder.build())
        }
        val requestId = randomString(HEADER_REQUEST_ID_LENGTH)
        requestWithIdBuilder.addHeader(HEADER_REQUEST_ID, requestId)
        val requestWithId = requestWithIdBuilder.build()
        // The same requestId value is kept so that the log entry matches the header actually sent.
        val response = chain.proceed(requestWithId)
        // OkHttp's isSuccessful covers codes 200 to 299; a 404, for example, is logged here.
        if (!response.isSuccessful) {
            Timber.e(
                ResponseHttpException(
                    statusCode = response.code,
                    requestId = requestId,
                    method = requestWithId.method,
                    path = requestWithId.url.toString(),
                )
            )
        }
        return response
    }
}
