/*
 * Adds a bearer authorization header to outgoing OkHttp requests whose URL starts with one of the
 * configured prefixes. Retrofit calls whose method carries NoAuthorization are left alone. The
 * token is read from TokenStorage synchronously on the calling network thread. When no token is
 * stored, the interceptor throws TokenIsNullException, an IOException. OkHttp therefore reports
 * the call as failed instead of sending it unauthenticated.
 */
package org.belrelix.wtplant.api.interceptor

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.belrelix.wtplant.api.exception.TokenIsNullException
import org.belrelix.wtplant.api.utils.TokenStorage
import org.belrelix.wtplant.api.utils.annotation.NoAuthorization
import retrofit2.Invocation

class AuthTokenInterceptor(
    private val tokenStorage: TokenStorage,
    private val urls: List<String>,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only requests to the given urls get a token, unless the call is marked with NoAuthorization
        val needAuthorization =
            urls.isNotEmpty() &&
                urls.find { request.url.toString().startsWith(it) } != null &&
                request.tag(Invocation::class.java)?.method()?.getAnnotation(NoAuthorization::class.java) == null
        if (needAuthorization) {
            // runBlocking blocks this OkHttp thread until the suspending storage read returns.
            val tokenData = runBlocking { tokenStorage.getTokenData() } ?: throw TokenIsNullException()
            val authorizedRequest = request.newBuilder()
                .addHeader(HEADER_AUTHORIZATION, BEARER_FORMAT.format(tokenData.token))
                .build()
            return chain.proceed(authorizedRequest)
        }
        return chain.proceed(request)
    }
}
