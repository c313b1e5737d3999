/*
 * Token lookup outcome: a possibly null token, or an optional exception.
 */
package org.belrelix.wtplant.api.model

sealed class FirebaseTokenResult {
    data class Success(val token: String?) : FirebaseTokenResult()
    data class Failure(val exception: Exception? = null) : FirebaseTokenResult()
}
