/*
 * Serializable payload holding a required device token, with email and userId optional and
 * defaulting to null.
 */
package org.belrelix.wtplant.api.request.iterable

import kotlinx.serialization.Serializable

@Serializable
data class DisableDeviceRequest(
    val email: String? = null,
    val userId: String? = null,

    val token: String
)
