/*
 * Token state: UpToDate, or UpdateFailed holding an optional exception.
 */
package org.belrelix.wtplant.api.model

sealed class TokenStatus {
    object UpToDate : TokenStatus()
    data class UpdateFailed(val exception: Exception?) : TokenStatus()
}
