/*
 * Serializable payload with a required new email; the current email and userId may be null but
 * have no defaults, so callers must pass both.
 */
package org.belrelix.wtplant.api.request.iterable

import kotlinx.serialization.Serializable

@Serializable
data class UpdateEmailRequest(
    val currentEmail: String?,
    val currentUserId: String?,
    val newEmail: String
)
