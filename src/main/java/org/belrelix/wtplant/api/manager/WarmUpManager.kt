package org.belrelix.wtplant.api.manager

import okhttp3.OkHttpClient

/**
 * Tops up the recognition client's connection pool: calls block with the number of missing
 * connections when more than half of the wanted ones are missing (4 wanted, 1 pooled: block(3)).
 */
class WarmUpManager(
    private val httpClient: OkHttpClient,
) {

    suspend fun warmUpRecognition(connectionsCount: Int, block: suspend (Int) -> Unit) {
        val missing = connectionsCount - httpClient.connectionPool.connectionCount()
        if (missing > 0 && connectionsCount / 2 < missing) {
            block(missing)
        }
    }
}
