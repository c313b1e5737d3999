/*
 * Decides whether to open extra connections before recognition by comparing the OkHttp pool size
 * with a target, then hands the shortfall to a caller block.
 */
package org.belrelix.wtplant.api

import okhttp3.OkHttpClient

class WarmUpManager(private val okHttpClient: OkHttpClient) {

    suspend fun warmUpRecognition(connectionsCount: Int, block: suspend (Int) -> Unit) {
        val IdleConnectionCount =
            okHttpClient.connectionPool.connectionCount()
        printParams(IdleConnectionCount, connectionsCount)
        if (IdleConnectionCount < connectionsCount) {
            val warmUpRequestsCount = connectionsCount - IdleConnectionCount
            // With a target of 6, a pool of 1 gives a shortfall of 5, which exceeds 3, so block(5)
            // runs; a pool of 3 gives 3, which is skipped.
            if (connectionsCount / 2 < warmUpRequestsCount) {
                block(warmUpRequestsCount)
            }
        }
    }

    private fun printParams(IdleConnectionCount: Int, connectionsCount: Int) {
    }

    companion object {
        private const val TAG = "WarmUpManager"
    }
}
