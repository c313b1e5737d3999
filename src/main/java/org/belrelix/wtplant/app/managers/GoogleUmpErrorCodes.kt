package org.belrelix.wtplant.app.managers

/**
 * The name of a UMP form error code (FormError.ErrorCode), for GoogleUmpConsentException's message.
 */
internal fun getErrorCodeName(errorCode: Int): String = when (errorCode) {
    1 -> "INTERNAL_ERROR"
    2 -> "INTERNET_ERROR"
    3 -> "INVALID_OPERATION"
    4 -> "TIME_OUT"
    else -> "UNKNOWN"
}
