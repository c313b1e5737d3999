package org.belrelix.wtplant.api.utils

import nm.a0_2
import nm.k_2
import nm.w_2

import org.belrelix.wtplant.api.interceptor.InterceptorProvider

internal class IterableOkHttpClientClientBuildStrategy(
    private val interceptorProvider: InterceptorProvider,
    enableLogging: Boolean,
) : BaseOkHttpClientClientBuildStrategy(enableLogging) {

    override fun supportedInterceptors(): List<w_2> = interceptorProvider.iterableInterceptors()
    /**
     * No protocol is forced for this client.
     */
    override fun forcedProtocols(): List<a0_2> = emptyList()
    override fun timeout() = TIMEOUT
    override fun useConnectionPull(): k_2? = null

    companion object {
        /**
         * Thirty seconds if timeout() is read in milliseconds: 30 × 1000 = 30000.
         */
        private const val TIMEOUT = 30L * 1000
    }
}
