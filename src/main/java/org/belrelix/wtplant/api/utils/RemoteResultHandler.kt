package org.belrelix.wtplant.api.utils

import java.net.ConnectException
import java.net.UnknownHostException
import org.belrelix.wtplant.api.exception.ServerTimeOutException
import org.belrelix.wtplant.api.model.RemoteResult
import retrofit2.HttpException

/**
 * Runs a request to API server and converts its outcome to [RemoteResult]:
 * received data becomes [RemoteResult.Success], any thrown error is converted by [asRemoteResult].
 *
 * @param request receives suspend lambda function that make call to some API server
 * @return new model presentation - [RemoteResult]
 */
suspend fun <T> makeRequest(request: suspend () -> T): RemoteResult<T> {
    return try {
        RemoteResult.Success(data = request())
    } catch (t: Throwable) {
        t.asRemoteResult()
    }
}

/**
 * errors pass through block, successful response won't
 * @param skipInternetConnectionErrors [RemoteResult.Error.InternetConnectionError] won't pass through block
 */
inline fun <T> RemoteResult<T>.onError(skipInternetConnectionErrors: Boolean = true, block: (RemoteResult.Error<T>) -> Unit): RemoteResult<T> {
    if (this is RemoteResult.Error) {
        // With the default true, connection errors skip block, while every other error runs it.
        if (!(skipInternetConnectionErrors && this is RemoteResult.Error.InternetConnectionError)) {
            block(this)
        }
    }
    return this
}

/**
 * only [RemoteResult.RemoteError] passes through block
 */
inline fun <T> RemoteResult<T>.onRemoteError(block: (RemoteResult.RemoteError<T>) -> Unit): RemoteResult<T> {
    if (this is RemoteResult.RemoteError) {
        block(this)
    }
    return this
}

fun <T> Throwable.asRemoteResult(): RemoteResult<T> {
    return when (this) {
        is HttpException -> {
            val code = code()
            RemoteResult.RemoteError(
                code = code,
                message = message(),
                errorBody = response()?.errorBody()?.string(),
                cause = if (code == HttpResultCode.SERVER_TIMEOUT) ServerTimeOutException() else this
            )
        }
        is UnknownHostException, is ConnectException -> {
            RemoteResult.Error.InternetConnectionError(throwable = this)
        }
        else -> {
            RemoteResult.Error.OtherError(throwable = this)
        }
    }
}
