/*
 * Serializable pair of a token string and an exp Long.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    val token: String,
    val exp: Long
)
