/*
 * Supplies settings for an OkHttp client restricted to HTTP/1.1. It has its own connection pool, a
 * 60-second timeout, and the token, user-agent and server-time interceptors followed by any logged
 * ones.
 */
package org.belrelix.wtplant.api

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol

import java.util.concurrent.TimeUnit

class ClientBuildStrategyHttp1(
    private val interceptorProvider: InterceptorProvider
) : AClientBuilder() {

    override fun forcedProtocols(): List<Protocol> = listOf(Protocol.HTTP_1_1)

    /**
     * Builds a new pool on each call that keeps at most 10 idle connections alive for 5 minutes.
     */
    override fun useConnectionPull(): ConnectionPool = ConnectionPool(
        maxIdleConnections = MAX_IDLE_CONNECTIONS,
        keepAliveDuration = KEEP_ALIVE_DURATION_MIN,
        timeUnit = TimeUnit.MINUTES
    )

    /**
     * List order is token, user agent, server time, then the logged interceptors appended at the
     * end.
     */
    override fun supportedInterceptors(): List<Interceptor> = mutableListOf(
        interceptorProvider.tokenInterceptor(),
        interceptorProvider.userAgentInterceptor(),
        interceptorProvider.serverTimeInterceptor(),
    ).apply {
        addAll(interceptorProvider.loggedInterceptors())
    }

    override fun timeout(): Long = TIMEOUT

    companion object {
        private const val MAX_IDLE_CONNECTIONS = 10
        private const val KEEP_ALIVE_DURATION_MIN = 5L
        /**
         * 60_000 ms is 60 seconds, since timeout() is documented in milliseconds.
         */
        private const val TIMEOUT = 60_000L
    }
}
