/*
 * Holds two nullable token strings, token and sessionToken.
 */
package org.belrelix.wtplant.api.response

data class RegistrationResponse(
    val token: String?,
    val sessionToken: String?
)
