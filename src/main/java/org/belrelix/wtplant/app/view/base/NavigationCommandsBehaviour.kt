package org.belrelix.wtplant.app.view.base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.Navigator
import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.datasources.model.AutoStartComponentName
import org.belrelix.wtplant.app.data.datasources.model.Socials
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.navigation.SettingsAction
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.util.TextUi
import java.io.File

/**
 * Navigation requests of a view model. Each request becomes a NavigationCommand; the screen that
 * owns the view model collects navigationCommand, reports each command handled, then runs it.
 */
interface NavigationCommandsBehaviour {

    /**
     * The command waiting to be run, or null when none waits.
     */
    val navigationCommand: StateFlow<NavigationCommand?>

    fun sendNavigationCommand(command: NavigationCommand)

    /**
     * Called by the collector as it takes the current command; the next waiting one follows.
     */
    fun onNavigationCommandHandled()

    /**
     * popUpTo: the back stack is popped to this destination (and it too when inclusive) before
     * the action runs, if it is on the back stack.
     */
    fun navigateTo(
        @IdRes actionId: Int,
        args: Bundle? = null,
        @IdRes popUpTo: Int? = null,
        inclusive: Boolean = false,
        extras: Navigator.Extras? = null,
    ) = sendNavigationCommand(NavigationCommand.To(actionId, args, popUpTo, inclusive, extras))

    /**
     * The first of popUpTo found on the back stack is the one popped to.
     */
    fun navigateTo(
        @IdRes actionId: Int,
        args: Bundle? = null,
        popUpTo: List<Int>,
        inclusive: Boolean = false,
        extras: Navigator.Extras? = null,
    ) = sendNavigationCommand(NavigationCommand.To(actionId, args, popUpTo, inclusive, extras))

    fun navigateBack() = sendNavigationCommand(NavigationCommand.Back)

    fun navigateBackTo(@IdRes destinationId: Int, popUpInclusive: Boolean = false) =
        sendNavigationCommand(NavigationCommand.BackTo(destinationId, popUpInclusive))

    /**
     * Pops to the topmost of the destinations that is on the back stack.
     */
    fun navigateBackToFindFirst(@IdRes vararg destinations: Int) =
        sendNavigationCommand(NavigationCommand.BackToFindFirst(destinations.toList()))

    fun navigateToFirstDestination() = sendNavigationCommand(NavigationCommand.BackToFirstDestination)

    fun <T : Any> navigateBackWithResult(key: FragmentResult.Key<T>, result: T) =
        sendNavigationCommand(NavigationCommand.BackWithResult(key, result))

    fun navigateBackWithOkResult(key: FragmentResult.Key<*>) =
        sendNavigationCommand(NavigationCommand.BackWithOkResult(key))

    fun navigateCloseApp() = sendNavigationCommand(NavigationCommand.CloseApp)

    fun navigateHideApp() = sendNavigationCommand(NavigationCommand.HideApp)

    /**
     * safeUrlVariant is opened when nothing can open url.
     */
    fun navigateOpenUrl(url: TextUi, safeUrlVariant: TextUi? = null) =
        sendNavigationCommand(NavigationCommand.OpenUrl(url, safeUrlVariant))

    fun navigateOpenUrlInApp(url: String) = sendNavigationCommand(NavigationCommand.OpenUrlInApp(url))

    fun navigateOpenSocials(socials: Socials) = sendNavigationCommand(NavigationCommand.OpenSocials(socials))

    fun navigateOpenDeviceSettings(action: SettingsAction) =
        sendNavigationCommand(NavigationCommand.OpenDeviceSettings(action))

    fun navigateOpenAutoStart(autoStartComponent: AutoStartComponentName) =
        sendNavigationCommand(NavigationCommand.OpenAutoStart(autoStartComponent))

    fun showAlert(alertMessageUi: AlertMessageUi) = sendNavigationCommand(NavigationCommand.ShowAlert(alertMessageUi))

    fun showErrorAlert(error: Throwable?) = sendNavigationCommand(NavigationCommand.ShowErrorAlert(error))

    fun shareContent(content: TextUi, title: TextUi? = null) =
        sendNavigationCommand(NavigationCommand.ShareContent(content, title))

    fun shareFile(file: File, mimeType: String, title: TextUi? = null, message: TextUi? = null) =
        sendNavigationCommand(NavigationCommand.ShareFile(file, mimeType, title, message))
}
