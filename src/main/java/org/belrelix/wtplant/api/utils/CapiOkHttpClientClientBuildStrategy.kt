/*
 * Fills in the hooks that BaseOkHttpClientClientBuildStrategy.build reads, so this client keeps
 * OkHttp's default protocols and connection pool.
 */
package org.belrelix.wtplant.api.utils

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol
import org.belrelix.wtplant.api.interceptor.InterceptorProvider

/**
 * Client of the conversion-event relay: no backend token, only the logging interceptors.
 */
internal class CapiOkHttpClientClientBuildStrategy(
    private val interceptorProvider: InterceptorProvider,
    enableLogging: Boolean,
) : BaseOkHttpClientClientBuildStrategy(enableLogging) {

    override fun supportedInterceptors(): List<Interceptor> = interceptorProvider.loggingList()

    /**
     * An empty list makes build skip protocols().
     */
    override fun forcedProtocols(): List<Protocol> = emptyList()

    /**
     * 30_000 ms, used for connect, read and write alike.
     */
    override fun timeout(): Long = TIMEOUT

    /**
     * null makes build skip connectionPool(), so OkHttp's own pool is used.
     */
    override fun useConnectionPull(): ConnectionPool? = null

    companion object {
        private const val TIMEOUT = 30_000L
    }
}
