/*
 * Groups a signed-in user's provider and nullable profile fields.
 */
package org.belrelix.wtplant.app.data.model

data class AuthUserData(
    val provider: AuthProvider,
    val name: String?,
    val email: String?,
    val avatarUrl: String?,
)
