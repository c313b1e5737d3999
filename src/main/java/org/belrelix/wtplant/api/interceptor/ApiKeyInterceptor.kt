/*
 * Adds the Api-Key header to outgoing OkHttp requests whose URL contains any configured fragment,
 * unless the Retrofit method behind the request carries NoAuthorization; every other request
 * passes through unchanged.
 */
package org.belrelix.wtplant.api.interceptor

import retrofit2.Invocation
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.belrelix.wtplant.api.utils.annotation.NoAuthorization
import java.io.IOException
import java.lang.reflect.Method

/**
 * Handle request headers.
 */
class ApiKeyInterceptor(
    private val apiKey: String,
    private val urls: List<String>
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // This is a plain substring test on the full URL string, so with an empty urls list no
        // request ever gets the header.
        val correctUrl = urls.any { request.url.toString().contains(it) }
        return if (correctUrl && !containsNoAuthorizationAnnotation(request)) {
            chain.proceed(
                request.newBuilder()
                    .header(HEADER_API_KEY, apiKey)
                    .build()
            )
        } else {
            chain.proceed(request)
        }
    }

    private fun containsNoAuthorizationAnnotation(request: Request): Boolean {
        // Retrofit tags its requests with an Invocation; a request built elsewhere has no tag, so
        // the method is null and it gets no exemption.
        val method: Method? = request.tag(Invocation::class.java)?.method()
        return method?.getAnnotation(NoAuthorization::class.java) != null
    }

    companion object {
        private const val HEADER_API_KEY = "Api-Key"
    }
}
