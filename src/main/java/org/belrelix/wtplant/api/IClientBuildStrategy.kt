package org.belrelix.wtplant.api

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol

/**
 * A strategy supplies protocols, an optional pool, interceptors and a timeout in milliseconds, and
 * build() makes the OkHttpClient from them.
 */
interface IClientBuildStrategy {
    /**
     * [okhttp3.Protocol]
     */
    fun forcedProtocols(): List<Protocol>

    /**
     * returns connection pool to use, or null
     */
    fun useConnectionPull(): ConnectionPool?

    /**
     * returns supported interceptors
     */
    fun supportedInterceptors(): List<Interceptor>

    /**
     * returns timeout (in ms)
     */
    fun timeout(): Long

    /**
     * build [OkHttpClient]
     */
    fun build(): OkHttpClient
}
