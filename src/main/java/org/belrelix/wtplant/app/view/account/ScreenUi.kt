/*
 * Models the account screen's UI as a closed set of states: a loading state, or one of three
 * account variants that share a title, avatar, icon and notification-icon flag, with only the
 * logged-in variant carrying user data.
 */
package org.belrelix.wtplant.app.view.account

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

sealed class ScreenUi {

    sealed class AccountState : ScreenUi() {
        abstract val title: TextUi
        abstract val avatar: ImageUi
        abstract val icon: Int
        /**
         * Defaults to true for SignIn and LoggedIn and to false for Editing.
         */
        abstract val hasNotificationsIcon: Boolean

        data class SignIn(
            override val title: TextUi,
            override val avatar: ImageUi,
            override val icon: Int,
            override val hasNotificationsIcon: Boolean = true
        ) : AccountState()

        data class LoggedIn(
            override val title: TextUi,
            override val avatar: ImageUi,
            override val icon: Int,
            override val hasNotificationsIcon: Boolean = true,
            val user: CurrentUserUi
        ) : AccountState()

        data class Editing(
            override val title: TextUi,
            override val avatar: ImageUi,
            override val icon: Int,
            override val hasNotificationsIcon: Boolean = false
        ) : AccountState()
    }

    /**
     * Carries no data, so one shared instance serves every use.
     */
    data object Loading : ScreenUi()
}
