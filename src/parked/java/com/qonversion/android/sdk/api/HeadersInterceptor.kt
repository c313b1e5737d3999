/*
 * Builds a new copy of each outgoing request with the provider's header set, which is read again
 * on every call, and sends that copy on down the interceptor chain.
 */
package com.qonversion.android.sdk.api

import okhttp3.Interceptor
import okhttp3.Response

internal class HeadersInterceptor(private val headersProvider: ApiHeadersProvider): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
        // replace all original headers with the provided ones
        builder.headers(headersProvider.headers)
        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }
}
