/*
 * Supplies the settings a base OkHttp build strategy reads for this client. It uses the logging
 * interceptors followed by the Firebase auth token interceptor, no forced protocols, a 30000
 * timeout and no connection pool.
 */
package org.belrelix.wtplant.api.utils

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol
import org.belrelix.wtplant.api.interceptor.InterceptorProvider

class UserSubsOkHttpClientClientBuildStrategy(
    private val interceptorProvider: InterceptorProvider,
    enableLogging: Boolean
) : BaseOkHttpClientClientBuildStrategy(
    enableLogging
) {

    override fun supportedInterceptors(): List<Interceptor> {
        return interceptorProvider.loggingList() + listOf(
            interceptorProvider.firebaseAuthToken()
        )
    }

    override fun forcedProtocols(): List<Protocol> = emptyList()
    override fun timeout(): Long = TIMEOUT

    override fun useConnectionPull(): ConnectionPool? = null

    companion object {
        private const val TIMEOUT = 30000L
    }

}
