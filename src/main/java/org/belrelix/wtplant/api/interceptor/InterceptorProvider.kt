/*
 * Builds the interceptors for the API clients from one set of configuration values. Each factory
 * call returns a new instance. defaultList combines the auth, user agent, server time, request id
 * and signature interceptors with the optional logging ones. OkHttp runs interceptors in list
 * order, each wrapping the ones after it, so later interceptors see headers that earlier ones
 * added. The Firebase interceptor is not part of defaultList and must be added separately.
 */
package org.belrelix.wtplant.api.interceptor

import okhttp3.Interceptor
import org.belrelix.wtplant.api.IFirebaseTokenProvider
import org.belrelix.wtplant.api.utils.ServerTimeStorage
import org.belrelix.wtplant.api.utils.TokenStorage

class InterceptorProvider(
    private val tokenStorage: TokenStorage,
    private val serverTimeStorage: ServerTimeStorage,
    private val firebaseTokenProvider: IFirebaseTokenProvider,
    private val rootUrl: String,
    private val cloudflareUrl: String,
    private val cdnUrl: String,
    private val versionName: String,
    private val signaturePublicKey: String,
    private val signatureSecretKey: String,
    private val enableLogging: Boolean,
) {

    /**
     * Order matters: the auth header is added before signature runs, and logging comes last so it
     * sees the fully built request.
     */
    fun defaultList(): List<Interceptor> = arrayListOf(
        authToken(),
        userAgent(),
        serverTime(),
        requestId(),
        signature()
    ).apply {
        addAll(loggingList())
    }

    fun userAgent(): Interceptor = UserAgentInterceptor(versionName)

    /**
     * Only URLs starting with the root or Cloudflare URL get the stored token.
     */
    fun authToken(): Interceptor = AuthTokenInterceptor(
        tokenStorage = tokenStorage,
        urls = listOf(rootUrl, cloudflareUrl)
    )

    fun firebaseAuthToken(): Interceptor = FirebaseAuthTokenInterceptor(
        firebaseTokenProvider = firebaseTokenProvider
    )

    fun signature(): Interceptor = XSignatureInterceptor(
        signaturePublicKey,
        signatureSecretKey
    )

    /**
     * When logging is disabled this returns an empty list, so callers can always append the
     * result.
     */
    fun loggingList(): List<Interceptor> = if (enableLogging) loggedInterceptors else emptyList()

    fun requestId(): Interceptor = RequestIdInterceptor(cdnUrl)

    fun serverTime(): Interceptor = ServerTimeInterceptor(serverTimeStorage)

    /**
     * The Iterable client's interceptors; every server role, Iterable's included, is reached
     * under the root URL here.
     */
    fun iterableInterceptors(): List<Interceptor> = listOf(IterableInfoInterceptor(listOf(rootUrl))) + loggingList()
}
