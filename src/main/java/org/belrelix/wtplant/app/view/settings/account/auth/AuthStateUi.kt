/*
 * Names the three auth states the UI shows: none, Google sign-in or Facebook sign-in.
 */
package org.belrelix.wtplant.app.view.settings.account.auth

enum class AuthStateUi {
    EMPTY, GOOGLE_SIGN_IN, FACEBOOK_SIGN_IN
}
