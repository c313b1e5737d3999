/*
 * Mutable user profile record whose fields all have defaults (id 0, the rest null), so it can be
 * built with no arguments.
 */
package org.belrelix.wtplant.database.model

data class CurrentUserData(
    var id: Long = 0,
    var displayName: String? = null,
    var email: String? = null,
    var provider: String? = null,
    var avatarUri: String? = null,
) {
    companion object {
        const val TABLE_NAME = "CurrentUser"
    }
}
