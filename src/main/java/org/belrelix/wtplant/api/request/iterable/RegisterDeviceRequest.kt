/*
 * Serializable payload with optional email and userId defaulting to null, a preferUserId flag, a
 * Long createdAt and a nested DeviceInfoRequest.
 */
package org.belrelix.wtplant.api.request.iterable

import kotlinx.serialization.Serializable

@Serializable
data class RegisterDeviceRequest(
    val email: String? = null,
    val userId: String? = null,

    val preferUserId: Boolean,
    val createdAt: Long,
    val device: DeviceInfoRequest
)
