/*
 * Sends events through the service API, tagging each call with the configured bundle, and logs
 * failures before returning the result unchanged.
 */
package org.belrelix.wtplant.api.manager

import org.belrelix.wtplant.api.exception.ResponseHttpException
import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.request.capi.CapiEventRequest
import org.belrelix.wtplant.api.service.ICapiServiceApi
import org.belrelix.wtplant.api.utils.makeRequest
import timber.log.Timber

internal class CapiRemoteManagerImpl(
    private val capiApi: ICapiServiceApi,
    private val bundle: String,
) : ICapiRemoteManager {

    override suspend fun sendEvent(capiData: CapiEventRequest): RemoteResult<Unit> {
        return makeCapiRequest {
            capiApi.sendEvent(
                bundle = bundle,
                request = capiData
            )
        }
    }

    /**
     * A RemoteError is logged wrapped in ResponseHttpException. Any Error except
     * InternetConnectionError is logged with its throwable. In either case the caller still gets
     * the same result.
     */
    private suspend fun makeCapiRequest(
        request: suspend () -> Unit,
    ): RemoteResult<Unit> {
        val result = makeRequest(request)

        if (result is RemoteResult.RemoteError) {
            // Timber.tag applies only to the next log call made on this thread, so it must come
            // directly before it.
            Timber.tag(TAG)
            Timber.e(
                ResponseHttpException(result)
            )
        }

        if (
            result is RemoteResult.Error &&
            result !is RemoteResult.Error.InternetConnectionError
        ) {
            Timber.tag(TAG)
            Timber.e(result.throwable)
        }

        return result
    }

    companion object {
        private const val TAG = "CapiRemoteManager"
    }
}
