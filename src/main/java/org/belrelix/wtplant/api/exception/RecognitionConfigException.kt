package org.belrelix.wtplant.api.exception

/**
 * Why the recognition config call failed: a 415 with its cause, or a 5xx.
 */
sealed class RecognitionConfigException(cause: String) : Exception("RecognitionConfigException cause = $cause") {
    object UnsupportedCamera : RecognitionConfigException("Unsupported camera")
    object Unknown : RecognitionConfigException("UNKNOWN")
    object ServerError : RecognitionConfigException("server error")
}
