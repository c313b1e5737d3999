package org.belrelix.wtplant.api.request

import kotlinx.serialization.Serializable

/**
 * The nested profile part of a profile update.
 */
@Serializable
data class Profile(
    val email: String?,
    val avatar: String?,
)
