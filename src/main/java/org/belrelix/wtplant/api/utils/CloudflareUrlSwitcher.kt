package org.belrelix.wtplant.api.utils

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.belrelix.wtplant.api.service.factory.ApiFactory

/**
 * Hands out the API bound to the base URL or to the Cloudflare URL; the API is built again only
 * when the choice changes.
 */
class CloudflareUrlSwitcher<T>(
    private val apiFactory: ApiFactory<T>,
    private val baseUrl: String,
    private val cloudFlareBaseUrl: String,
) {

    private var current: Pair<Boolean, T>? = null
    private val mutex = Mutex()

    suspend fun getApi(useCloudflare: Boolean): T = mutex.withLock {
        current?.takeIf { it.first == useCloudflare }?.second
            ?: apiFactory.create(if (useCloudflare) cloudFlareBaseUrl else baseUrl)
                .also { current = useCloudflare to it }
    }
}
