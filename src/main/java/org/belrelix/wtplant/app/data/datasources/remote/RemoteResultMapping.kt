/*
 * Converts the API layer's RemoteResult into a standard Kotlin Result, so data sources can chain
 * map and fold on remote calls.
 */
package org.belrelix.wtplant.app.data.datasources.remote

import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.app.data.model.error.InternetConnectionException
import org.belrelix.wtplant.app.data.model.error.RemoteException

/**
 * Server errors become RemoteException carrying code, message, body and cause; connection failures
 * are wrapped in InternetConnectionException; any other error passes its throwable through
 * unchanged.
 */
fun <T> RemoteResult<T>.asResult(): Result<T> =
    when (this) {
        is RemoteResult.Success -> Result.success(data)
        is RemoteResult.RemoteError -> Result.failure(
            RemoteException(
                code = this.code,
                remoteMessage = this.message,
                errorBody = this.errorBody,
                remoteCause = cause,
            )
        )

        is RemoteResult.Error.InternetConnectionError -> Result.failure(
            InternetConnectionException(this.throwable)
        )

        is RemoteResult.Error.OtherError -> Result.failure(this.throwable)
    }
