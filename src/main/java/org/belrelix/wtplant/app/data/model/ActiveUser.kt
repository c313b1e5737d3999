/*
 * Models the current user as either a real account, with a provider and optional profile fields,
 * or an anonymous user.
 */
package org.belrelix.wtplant.app.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ActiveUser {

    @Parcelize
    data class Real(
        val id: Long = 0L,
        val name: String? = null,
        val email: String? = null,
        val provider: AuthProvider = AuthProvider.UNKNOWN,
        val avatar: String? = null
    ) : ActiveUser(), Parcelable

    data object Anonymous : ActiveUser()
}
