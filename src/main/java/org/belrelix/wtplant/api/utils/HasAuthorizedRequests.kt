package org.belrelix.wtplant.api.utils

import org.belrelix.wtplant.api.model.RemoteResult

interface HasAuthorizedRequests {
    val tokenUpdateController: TokenUpdateController

    /**
     * If error 401 UNAUTHORIZED has returned, the request is repeated once with forceUpdate,
     * for 1 recursive level only.
     */
    suspend fun <T> makeAuthorizedRequest(forceUpdate: Boolean = false, request: suspend () -> T): RemoteResult<T> {
        val tokenUpdateResult = tokenUpdateController.updateIfNeeded(forceUpdate)
        // A failed token update becomes the result itself, and the request is not run.
        var result = tokenUpdateResult.exceptionOrNull()?.asRemoteResult() ?: makeRequest {
            request()
        }
        // The retry passes forceUpdate true, so a second 401 is returned instead of being retried
        // again.
        if (result is RemoteResult.RemoteError && result.code == HttpResultCode.UNAUTHORIZED && !forceUpdate) {
            result = makeAuthorizedRequest(true, request)
        }
        return result
    }
}
