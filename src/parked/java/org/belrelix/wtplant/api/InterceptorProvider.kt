/*
 * Creates a new interceptor on each call from the token storage, server-time storage and version
 * name. The token interceptor receives both the root and Cloudflare URLs as its allowed hosts.
 */
package org.belrelix.wtplant.api

import okhttp3.Interceptor

import org.belrelix.wtplant.api.interceptor.ServerTimeInterceptor
import org.belrelix.wtplant.api.interceptor.TokenInterceptor
import org.belrelix.wtplant.api.interceptor.UserAgentInterceptor

class InterceptorProvider(
    private val tokenStorage: TokenStorage,
    private val serverTimeStorage: ServerTimeStorage,
    private val rootUrl: String,
    private val cloudflareUrl: String,
    private val versionName: String
) {

    fun tokenInterceptor(): Interceptor =
        TokenInterceptor(
            storage = tokenStorage,
            allowedHosts = listOf(rootUrl, cloudflareUrl)
        )

    fun userAgentInterceptor(): Interceptor =
        UserAgentInterceptor(versionName)

    fun serverTimeInterceptor(): Interceptor =
        ServerTimeInterceptor(serverTimeStorage)

    /**
     * Returns a new empty list, so strategies that append it add no interceptors.
     */
    fun loggedInterceptors(): List<Interceptor> =
        mutableListOf<Interceptor>()
}
