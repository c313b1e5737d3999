/*
 * Gets a connection count from the warm-up manager and, when it is positive, launches that many
 * parallel requests in the caller's scope.
 */
package org.belrelix.wtplant.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal class WarmUpRecognitionBlock(
    private val manager: RemoteManager,
    private val connectionsCount: Int,
    private val uploadBytes: Boolean,
    private val useCloudflare: Boolean,
) {

    suspend operator fun invoke(scope: CoroutineScope) = manager.warmUpManager.warmUpRecognition(connectionsCount) { count ->
        if (count > 0) {
            (0 until count).map { scope.launch {
                manager.makeRequest {
                    // With uploadBytes false the block makes no service call.
                    if (uploadBytes) {
                        val body = manager.generateRequestOneAndHalf_kBytes()
                        manager.getRecognitionService(useCloudflare).warmUp15k(body)
                    }
                }
            } }.joinAll()
        }
    }
}
