/*
 * Serializable request body for a profile update, in which every field is nullable.
 */
package org.belrelix.wtplant.api.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileRequest(
    val name: String?,
    val avatar: String?,
    val profile: Profile?,
)
