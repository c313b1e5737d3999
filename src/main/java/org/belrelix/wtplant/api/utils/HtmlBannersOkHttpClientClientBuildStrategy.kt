/*
 * Supplies the hooks of BaseOkHttpClientClientBuildStrategy for a short-lived client: a timeout of
 * 5_000, no pool of its own, logging interceptors only and no forced protocol order.
 */
package org.belrelix.wtplant.api.utils

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol
import org.belrelix.wtplant.api.interceptor.InterceptorProvider

class HtmlBannersOkHttpClientClientBuildStrategy(
    private val interceptorProvider: InterceptorProvider,
    enableLogging: Boolean,
) : BaseOkHttpClientClientBuildStrategy(enableLogging) {

    override fun timeout(): Long = TIMEOUT

    override fun useConnectionPull(): ConnectionPool? = null

    override fun supportedInterceptors(): List<Interceptor> {
        // Only the logging interceptors are used here, whereas the HTTP/1.1 and HTTP/2 strategies
        // take the provider's default list.
        return interceptorProvider.loggingList()
    }

    /**
     * Set protocols order by priority.
     */
    override fun forcedProtocols(): List<Protocol> {
        return emptyList()
    }

    companion object {
        private const val TIMEOUT = 5_000L
    }
}
