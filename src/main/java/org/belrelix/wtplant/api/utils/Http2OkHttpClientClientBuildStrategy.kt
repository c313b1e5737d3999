/*
 * Supplies the hooks of BaseOkHttpClientClientBuildStrategy with a timeout of 30_000, the
 * provider's default interceptors, no pool of its own and an empty protocol list.
 */
package org.belrelix.wtplant.api.utils

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol
import org.belrelix.wtplant.api.interceptor.InterceptorProvider

class Http2OkHttpClientClientBuildStrategy(
    private val interceptorProvider: InterceptorProvider,
    enableLogging: Boolean,
) : BaseOkHttpClientClientBuildStrategy(enableLogging) {

    override fun timeout(): Long = TIMEOUT

    /**
     * Null means this strategy supplies no connection pool of its own.
     */
    override fun useConnectionPull(): ConnectionPool? = null

    override fun supportedInterceptors(): List<Interceptor> {
        return interceptorProvider.defaultList()
    }

    /**
     * Set protocols order by priority.
     */
    override fun forcedProtocols(): List<Protocol> {
        return emptyList()
    }

    companion object {
        private const val TIMEOUT = 30_000L
    }

}
