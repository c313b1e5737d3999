/*
 * Adds platform, send-time and processor headers to outgoing OkHttp requests whose URL begins with
 * any of the configured prefixes, and lets all other requests through unchanged. The match runs on
 * the full URL string, so each prefix has to include the scheme and host to match.
 */
package org.belrelix.wtplant.api.interceptor

import java.io.IOException
import java.util.Date

import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor

class IterableInfoInterceptor(
    private val urls: List<String>,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toString()
        // An empty urls list makes this false for every request, so no headers are ever added.
        val containsUrl = urls.any { url.startsWith(it) }
        var request = chain.request()
        if (containsUrl) {
            request = request.newBuilder().apply {
                addHeader(HEADER_PLATFORM, VALUE_SDK_PLATFORM)
                // Unix time in seconds
                addHeader(HEADER_SENT, (Date().time / 1000).toString())
                addHeader(HEADER_PROCESSOR, "Online")
            }.build()
        }
        return chain.proceed(request)
    }

    companion object {
        private const val HEADER_PLATFORM = "SDK-Platform"
        private const val VALUE_SDK_PLATFORM = "Android"
        private const val HEADER_SENT = "Sent-At"
        private const val HEADER_PROCESSOR = "SDK-Request-Processor"
    }
}
