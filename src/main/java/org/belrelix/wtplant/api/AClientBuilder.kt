/*
 * Builds an OkHttpClient from settings that subclasses supply: one timeout in milliseconds for
 * connect, read and write, an optional protocol list, an optional connection pool and a list of
 * interceptors. build() reads these settings while it configures a new OkHttpClient.Builder, so
 * each call returns a separate client.
 */
package org.belrelix.wtplant.api

import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.util.Collections
import java.util.concurrent.TimeUnit

abstract class AClientBuilder : IClientBuildStrategy {
    override fun build(): OkHttpClient {
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(timeout(), TimeUnit.MILLISECONDS)
            readTimeout(timeout(), TimeUnit.MILLISECONDS)
            writeTimeout(timeout(), TimeUnit.MILLISECONDS)
            // An empty list keeps OkHttp's default protocols. A non-empty list must pass these
            // checks; for example, [H2_PRIOR_KNOWLEDGE, HTTP_1_1] fails the second require with an
            // IllegalArgumentException.
            forcedProtocols().let { inputProtocols ->
                if (inputProtocols.isNotEmpty()) {
                    val protocols = inputProtocols.toMutableList()
                    require(Protocol.H2_PRIOR_KNOWLEDGE in protocols || Protocol.HTTP_1_1 in protocols) {
                        "protocols must contain h2_prior_knowledge or http/1.1: $protocols"
                    }
                    require(Protocol.H2_PRIOR_KNOWLEDGE !in protocols || protocols.size <= 1) {
                        "protocols containing h2_prior_knowledge cannot use other protocols: $protocols"
                    }
                    require(Protocol.HTTP_1_0 !in protocols) { "protocols must not contain http/1.0: $protocols" }
                    @Suppress("USELESS_CAST")
                    require(null !in (protocols as List<Protocol?>)) { "protocols must not contain null" }
                    // SPDY_3 is removed silently instead of being rejected.
                    protocols.remove(Protocol.SPDY_3)
                    this.protocols(Collections.unmodifiableList(protocols))
                }
            }
            useConnectionPull()?.let { connectionPool(it) }
            // Interceptors are added in the order they are returned, and they run in that order on
            // each call.
            supportedInterceptors().forEach {
                addInterceptor(it)
            }
        }
        return builder.build()
    }

    companion object {
        private const val LOG_OKHTTP_EVENTS_IN_DEBUG = false
    }
}
