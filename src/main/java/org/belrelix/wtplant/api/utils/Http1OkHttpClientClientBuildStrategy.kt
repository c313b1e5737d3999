/*
 * Supplies the hooks of BaseOkHttpClientClientBuildStrategy for a client pinned to HTTP/1.1, with
 * a timeout of 60_000, the provider's default interceptors and a dedicated connection pool.
 */
package org.belrelix.wtplant.api.utils

import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol
import org.belrelix.wtplant.api.interceptor.InterceptorProvider

class Http1OkHttpClientClientBuildStrategy(
    private val interceptorProvider: InterceptorProvider,
    enableLogging: Boolean,
) : BaseOkHttpClientClientBuildStrategy(enableLogging) {

    override fun timeout(): Long = TIMEOUT

    override fun useConnectionPull(): ConnectionPool {
        // Each call creates a new pool that keeps up to 10 idle connections, each for 5 minutes.
        return ConnectionPool(
            maxIdleConnections = MAX_IDLE_CONNECTIONS,
            keepAliveDuration = KEEP_ALIVE_DURATION_MIN,
            timeUnit = TimeUnit.MINUTES
        )
    }

    override fun supportedInterceptors(): List<Interceptor> {
        return interceptorProvider.defaultList()
    }

    /**
     * Set protocols order by priority.
     */
    override fun forcedProtocols(): List<Protocol> {
        // A single-entry list restricts the client to HTTP/1.1, unlike the empty lists returned by
        // the other strategies.
        return listOf(Protocol.HTTP_1_1)
    }

    companion object {
        private const val KEEP_ALIVE_DURATION_MIN = 5L
        private const val MAX_IDLE_CONNECTIONS = 10
        private const val TIMEOUT = 60_000L
    }

}
