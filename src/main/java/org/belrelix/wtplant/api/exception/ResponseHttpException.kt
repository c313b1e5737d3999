package org.belrelix.wtplant.api.exception

import org.belrelix.wtplant.api.model.RemoteResult

/**
 * A failed HTTP answer, as a Throwable for the loggers: from a RemoteError, or from the request id
 * interceptor with the request's id, method and path.
 */
class ResponseHttpException(
    val statusCode: Int,
    val requestId: String? = null,
    val method: String? = null,
    val path: String? = null,
    val errorBody: String? = null,
    cause: Throwable? = null,
) : Exception("HTTP $statusCode ${method.orEmpty()} ${path.orEmpty()} requestId=${requestId.orEmpty()} ${errorBody.orEmpty()}", cause) {

    constructor(result: RemoteResult.RemoteError<*>) : this(
        statusCode = result.code,
        errorBody = result.errorBody,
        cause = result.cause,
    )
}
