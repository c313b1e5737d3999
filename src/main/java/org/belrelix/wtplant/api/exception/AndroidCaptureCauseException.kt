package org.belrelix.wtplant.api.exception

/**
 * The cause a recognition result's 415 answer gives for a picture it refuses.
 */
sealed class AndroidCaptureCauseException(cause: String) : Exception("AndroidCaptureCauseException cause = $cause") {
    object Unknown : AndroidCaptureCauseException("UNKNOWN")
    object Size : AndroidCaptureCauseException("size")
    object Blur : AndroidCaptureCauseException("blur")
    object Dark : AndroidCaptureCauseException("dark")
    object Light : AndroidCaptureCauseException("light")
}
