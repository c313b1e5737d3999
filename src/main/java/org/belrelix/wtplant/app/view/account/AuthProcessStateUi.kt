/*
 * States of the account auth flow: idle, one state per running operation, or an error with an
 * optional cause.
 */
package org.belrelix.wtplant.app.view.account

sealed class AuthProcessStateUi {
    data object Idle: AuthProcessStateUi()
    data object SignInProcess : AuthProcessStateUi()
    data object SignOutProcess : AuthProcessStateUi()
    data object DeleteAccountProcess : AuthProcessStateUi()
    data class Error(val throwable: Throwable?) : AuthProcessStateUi()
}
