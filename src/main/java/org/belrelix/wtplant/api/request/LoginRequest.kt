package org.belrelix.wtplant.api.request

import kotlinx.serialization.Serializable

/**
 * Exchanges a Firebase ID token for a backend token; the older wiring also sends the expired one.
 */
@Serializable
data class LoginRequest(
    val firebaseToken: String?,
    val oldToken: String? = null,
)
