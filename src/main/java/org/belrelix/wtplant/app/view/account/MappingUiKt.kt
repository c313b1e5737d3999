/*
 * Maps the active user to the account screen state. An anonymous user gets the sign-in state, and
 * a real user gets the logged-in state or, in edit mode, the editing state. The builders share the
 * same avatar construction, and only the logged-in state carries user details.
 */
package org.belrelix.wtplant.app.view.account

import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.data.model.AuthProvider
import org.belrelix.wtplant.app.view.home.toAvatarImageUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The not-logged-in icon is passed as the placeholder for the user's avatar image.
 */
private fun ActiveUser.Real.buildAvatarUi(): ImageUi {
    val placeholder = R.drawable.ic_account_not_logged.toImageUi()
    return avatar.toAvatarImageUi(placeholder)
}

private fun ActiveUser.Real.buildStateLoggedIn(): ScreenUi.AccountState.LoggedIn =
    ScreenUi.AccountState.LoggedIn(
        title = R.string.account_title_logged_in.toTextUi(),
        icon = R.drawable.ic_account_toolbar_settings,
        avatar = buildAvatarUi(),
        user = buildUserUi()
    )

private fun ActiveUser.Real.buildStateEditing(): ScreenUi.AccountState.Editing =
    ScreenUi.AccountState.Editing(
        title = R.string.account_title_editing.toTextUi(),
        icon = R.drawable.ic_account_toolbar_done,
        avatar = buildAvatarUi(),
    )

private fun ActiveUser.Real.buildUserUi(): CurrentUserUi {
    // Facebook and Google fill the same "logged in via" format string with the provider name, and
    // an unknown provider shows no text.
    val text = when (provider) {
        AuthProvider.FACEBOOK -> R.string.account_logged_in_via.toFormattedTextUi(
            R.string.account_logged_in_item_facebook.toTextUi()
        )

        AuthProvider.GOOGLE -> R.string.account_logged_in_via.toFormattedTextUi(
            R.string.account_logged_in_item_google.toTextUi()
        )

        AuthProvider.UNKNOWN -> TextUi.NoText
    }
    return CurrentUserUi(
        name = name.toTextUi(),
        email = email.toTextUi(),
        provider = text,
    )
}

/**
 * Needs no user data, so the title and avatar come from fixed resources.
 */
private fun buildStateSignIn(): ScreenUi.AccountState.SignIn =
    ScreenUi.AccountState.SignIn(
        title = R.string.account_title_sign_in.toTextUi(),
        icon = R.drawable.ic_account_toolbar_settings,
        avatar = R.drawable.ic_account_not_logged.toImageUi()
    )

/**
 * For example, a Real user with isEditMode false yields LoggedIn. isEditMode is ignored for
 * Anonymous.
 */
fun ActiveUser.toModelUi(isEditMode: Boolean): ScreenUi.AccountState =
    when (this) {
        is ActiveUser.Real -> if (isEditMode) buildStateEditing() else buildStateLoggedIn()
        ActiveUser.Anonymous -> buildStateSignIn()
    }
