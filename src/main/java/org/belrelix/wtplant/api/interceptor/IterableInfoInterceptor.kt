package org.belrelix.wtplant.api.interceptor

import java.io.IOException
import java.util.Date

import nm.b0_2
import nm.f0_2
import nm.w_2

class IterableInfoInterceptor(
    private val urls: List<String>,
) : w_2 {

    @Throws(IOException::class)
    override fun intercept(chain: w_2.a_2): f0_2 {
        val url = chain.c().a.i
        // Prefix match: headers are added when the URL starts with any listed entry. An empty list
        // adds none.
        val containsUrl = urls.any { url.startsWith(it) }
        var request = chain.c()
        if (containsUrl) {
            // Requests whose URL matches no prefix pass through unchanged.
            request = b0_2.a_2(request).apply {
                b(HEADER_PLATFORM, VALUE_SDK_PLATFORM)
                // Unix time in seconds
                b(HEADER_SENT, (Date().time / 1000).toString())
                b(HEADER_PROCESSOR, "Online")
            }.a()
        }
        return chain.a(request)
    }

    companion object {
        private const val HEADER_PLATFORM = "SDK-Platform"
        private const val VALUE_SDK_PLATFORM = "Android"
        private const val HEADER_SENT = "Sent-At"
        private const val HEADER_PROCESSOR = "SDK-Request-Processor"
    }
}
