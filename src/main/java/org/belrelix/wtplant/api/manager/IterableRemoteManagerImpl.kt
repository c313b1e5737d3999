/*
 * Implements the remote manager on top of the analytic service API, and turns each call into a
 * RemoteResult through the shared makeRequest helper. Every public method goes through
 * makeIterableRequest, which reports failures to the injected ResponseErrorLogger and then returns
 * the result unchanged. The string-based calls first wrap their input as a JSON request body,
 * while typed requests go to the API as they are. On success, each call yields the response's msg,
 * or an empty string when msg is null.
 */
package org.belrelix.wtplant.api.manager

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.belrelix.wtplant.api.ResponseErrorLogger
import org.belrelix.wtplant.api.exception.ResponseHttpException
import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.request.iterable.DisableDeviceRequest
import org.belrelix.wtplant.api.request.iterable.RegisterDeviceRequest
import org.belrelix.wtplant.api.request.iterable.UpdateEmailRequest
import org.belrelix.wtplant.api.service.IIterableAnalyticServiceApi
import org.belrelix.wtplant.api.utils.makeRequest

internal class IterableRemoteManagerImpl(
    private val iterableAnalyticApi: IIterableAnalyticServiceApi,
    private val responseErrorLogger: ResponseErrorLogger,
) : IIterableRemoteManager {

    /**
     * Built once per instance and shared by trackEvent and updateUser.
     */
    private val jsonMediaType = "application/json".toMediaType()

    private suspend fun <T> makeIterableRequest(request: suspend () -> T): RemoteResult<T> {
        val result = makeRequest(request)
        // RemoteError results are wrapped in a ResponseHttpException before they go to the logger.
        if (result is RemoteResult.RemoteError) {
            responseErrorLogger.log(ResponseHttpException(result))
        }
        // Connection errors are not logged, while any other Error has its throwable logged. Either
        // way the result is returned as-is, so logging never changes what callers receive.
        if (result is RemoteResult.Error && result !is RemoteResult.Error.InternetConnectionError) {
            responseErrorLogger.log(
                result.throwable
            )
        }
        return result
    }

    override suspend fun trackEvent(request: String): RemoteResult<String> {
        // The string is sent verbatim as the body with content type application/json, and it is
        // not checked for valid JSON here.
        val body = request.toRequestBody(jsonMediaType)
        return makeIterableRequest {
            iterableAnalyticApi.trackEvent(
                body
            ).msg
                ?: ""
        }
    }

    override suspend fun registerDeviceToken(request: RegisterDeviceRequest) =
        makeIterableRequest {
            iterableAnalyticApi
                .registerDeviceToken(request)
                .msg
                ?: ""
        }

    override suspend fun disableDeviceToken(request: DisableDeviceRequest) =
        makeIterableRequest {
            iterableAnalyticApi
                .disableDevice(request)
                .msg
                ?: ""
        }

    override suspend fun updateEmail(request: UpdateEmailRequest) =
        makeIterableRequest {
            iterableAnalyticApi
                .updateEmail(request)
                .msg
                ?: ""
        }

    override suspend fun updateUser(request: String): RemoteResult<String> {
        val body = request.toRequestBody(jsonMediaType)
        return makeIterableRequest {
            iterableAnalyticApi.updateUser(
                body
            ).msg
                ?: ""
        }
    }
}
