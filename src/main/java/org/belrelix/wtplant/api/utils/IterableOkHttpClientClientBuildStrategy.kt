/*
 * Supplies the Iterable-specific answers that the base OkHttp build strategy asks for: the
 * Iterable interceptors from the provider, an empty forced-protocol list, a null connection pool
 * and a fixed timeout.
 */
package org.belrelix.wtplant.api.utils

import okhttp3.Protocol
import okhttp3.ConnectionPool
import okhttp3.Interceptor

import org.belrelix.wtplant.api.interceptor.InterceptorProvider

internal class IterableOkHttpClientClientBuildStrategy(
    private val interceptorProvider: InterceptorProvider,
    enableLogging: Boolean,
) : BaseOkHttpClientClientBuildStrategy(enableLogging) {

    override fun supportedInterceptors(): List<Interceptor> = interceptorProvider.iterableInterceptors()
    override fun forcedProtocols(): List<Protocol> = emptyList()
    override fun timeout() = TIMEOUT
    override fun useConnectionPull(): ConnectionPool? = null

    companion object {
        /**
         * Evaluates to 30000, in whatever unit the base class applies.
         */
        private const val TIMEOUT = 30L * 1000
    }
}
