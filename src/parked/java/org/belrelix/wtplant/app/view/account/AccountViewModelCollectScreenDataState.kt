package org.belrelix.wtplant.app.view.account

import org.belrelix.wtplant.app.data.interactors.ILangInteractor
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.view.account.AccountViewModel.Screen

/**
 * Stores the user in _activeUser and moves the screen saver to SIGN_IN for an anonymous user, or
 * to EDITING or LOGGED_IN for a real one. It then builds the UI model from real while editing and
 * from user otherwise.
 */
private suspend fun AccountViewModel.collectScreenDataState(
    user: ActiveUser,
    real: ActiveUser.Real,
    isEditing: Boolean,
    lang: ILangInteractor.IAppLang,
) = _activeUser.run {
    value = user
    when (user) {
        ActiveUser.Anonymous -> updateScreenSaver(Screen.SIGN_IN)
        is ActiveUser.Real -> {
            val nowScreen = if (isEditing) Screen.EDITING else Screen.LOGGED_IN
            updateScreenSaver(nowScreen)
        }
    }
    // run returns its last expression, so the toModelUi result is what the function returns.
    toModelUi(if (isEditing) real else user, isEditing)
}
