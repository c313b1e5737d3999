package org.belrelix.wtplant.api.request

import kotlinx.serialization.Serializable

/**
 * A profile update without the top-level avatar key, so the stored avatar stays.
 */
@Serializable
data class UpdateProfileNoAvatarRequest(
    val name: String?,
    val profile: Profile?,
)
