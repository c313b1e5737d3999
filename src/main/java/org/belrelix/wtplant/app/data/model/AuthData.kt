package org.belrelix.wtplant.app.data.model

import android.net.Uri

/**
 * Represents a data holder for authentication information.
 */
data class AuthData(val displayName: String?,
                    val signInProvider: String? = null,
                    val photoUrl: Uri?,
                    val email: String? = null)
