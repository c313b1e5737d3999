package org.belrelix.wtplant.app.data.usecases.capi

/**
 * Thrown when the CAPI backend fails with one of [CAPI_REMOTE_ERROR_CODES].
 */
internal class CapiRemoteException(cause: Throwable) : Exception(cause)
