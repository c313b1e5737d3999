package org.belrelix.wtplant.api.utils

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Builds the OkHttpClient from what the strategy supplies: one timeout (ms) for connect, read and
 * write, the forced protocols (none = OkHttp's default), the pool (null = default) and the
 * interceptors in list order.
 */
abstract class BaseOkHttpClientClientBuildStrategy(
    protected val enableLogging: Boolean,
) : IOkHttpClientClientBuildStrategy {

    override fun build(): OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(timeout(), TimeUnit.MILLISECONDS)
        readTimeout(timeout(), TimeUnit.MILLISECONDS)
        writeTimeout(timeout(), TimeUnit.MILLISECONDS)
        forcedProtocols().takeIf { it.isNotEmpty() }?.let { protocols(it) }
        useConnectionPull()?.let { connectionPool(it) }
        supportedInterceptors().forEach { addInterceptor(it) }
    }.build()
}
