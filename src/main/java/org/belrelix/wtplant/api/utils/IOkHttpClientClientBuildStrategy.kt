/*
 * Declares the client settings a strategy exposes, which are the timeout, optional pool,
 * interceptors and protocols, plus a build method.
 */
package org.belrelix.wtplant.api.utils

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol

interface IOkHttpClientClientBuildStrategy {

    fun build(): OkHttpClient

    fun timeout(): Long

    fun useConnectionPull(): ConnectionPool?

    fun supportedInterceptors(): List<Interceptor>

    fun forcedProtocols(): List<Protocol>

}
