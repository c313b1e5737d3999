/*
 * Puts a Firebase bearer token on every request, with no URL filtering. It blocks the network
 * thread until the token is fetched without a forced refresh. If the token fetch fails, getOrThrow
 * rethrows that failure out of intercept.
 */
package org.belrelix.wtplant.api.interceptor

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.belrelix.wtplant.api.IFirebaseTokenProvider

class FirebaseAuthTokenInterceptor(
    private val firebaseTokenProvider: IFirebaseTokenProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = runBlocking { firebaseTokenProvider.getFirebaseToken(false).getOrThrow() }
        val request = chain.request().newBuilder()
            .addHeader(HEADER_AUTHORIZATION, BEARER_FORMAT.format(token))
            .build()
        return chain.proceed(request)
    }
}
