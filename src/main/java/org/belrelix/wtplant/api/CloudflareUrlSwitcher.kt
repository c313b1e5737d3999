/*
 * Keeps one API instance from the factory and guards it with a mutex, so concurrent callers share
 * the cached instance. A call that asks for the other URL replaces that instance for every later
 * caller.
 */
package org.belrelix.wtplant.api

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Creates the API for the default or the Cloudflare URL and recreates it when the choice changes
class CloudflareUrlSwitcher<T>(
    private val apiFactory: ApiFactory<T>,
    private val defaultUrl: String,
    private val cloudflareUrl: String
) {

    private var apiHolder: APIHolder<T>? = null
    /**
     * Held while the factory runs, so two callers cannot build the API at the same time.
     */
    private val mutex = Mutex()

    suspend fun getApi(useCloudflare: Boolean): T {
        mutex.withLock {
            // Rebuilds on the first call or when the flag differs. For example, true after false
            // creates the API from cloudflareUrl.
            if (apiHolder == null || apiHolder?.isCloudflare != useCloudflare) {
                apiHolder = APIHolder(
                    isCloudflare = useCloudflare,
                    api = apiFactory.create(
                        if (useCloudflare) {
                            cloudflareUrl
                        } else {
                            defaultUrl
                        }
                    )
                )
            }

            // Not null here, because the branch above assigns it whenever it was null.
            return apiHolder!!.api
        }
    }

    data class APIHolder<T>(
        val isCloudflare: Boolean,
        val api: T
    )
}
