package org.belrelix.wtplant.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import org.belrelix.wtplant.api.NoAuthorization
import org.belrelix.wtplant.api.TokenStorage
import retrofit2.Invocation

/**
 * The older wiring's bearer interceptor: requests to the allowed hosts get the stored backend
 * token, unless their method is marked NoAuthorization or no token is stored yet.
 */
class TokenInterceptor(
    private val storage: TokenStorage,
    private val allowedHosts: List<String>,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val noAuthorization = request.tag(Invocation::class.java)?.method()
            ?.getAnnotation(NoAuthorization::class.java) != null
        val token = if (allowedHosts.any { url.startsWith(it) } && !noAuthorization) storage.getTokenData()?.token else null
        return chain.proceed(
            if (token == null) request
            else request.newBuilder().addHeader(HEADER_AUTHORIZATION, BEARER_FORMAT.format(token)).build()
        )
    }
}
