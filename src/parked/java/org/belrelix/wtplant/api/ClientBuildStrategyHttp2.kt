/*
 * Supplies client settings that force no protocol and return no connection pool. It uses a
 * 30-second timeout and the same interceptor list as the HTTP/1.1 strategy.
 */
package org.belrelix.wtplant.api

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol

class ClientBuildStrategyHttp2(
    private val interceptorProvider: InterceptorProvider
) : AClientBuilder() {

    override fun forcedProtocols(): List<Protocol> = emptyList()

    override fun useConnectionPull(): ConnectionPool? = null

    override fun supportedInterceptors(): List<Interceptor> = mutableListOf(
        interceptorProvider.tokenInterceptor(),
        interceptorProvider.userAgentInterceptor(),
        interceptorProvider.serverTimeInterceptor(),
    ).apply {
        addAll(interceptorProvider.loggedInterceptors())
    }

    override fun timeout(): Long = TIMEOUT

    companion object {
        /**
         * 30_000 ms is half the HTTP/1.1 strategy's timeout.
         */
        private const val TIMEOUT = 30_000L
    }
}
