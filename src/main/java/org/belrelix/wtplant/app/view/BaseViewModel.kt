/*
 * Gives screen view models a one-way channel for navigation and UI requests. Each public method
 * wraps its arguments in a NavigationCommand and emits it on a shared flow from a coroutine in
 * viewModelScope, so callers return at once. A view collects navigationCommands and carries the
 * commands out. Commands are not stored, so a view that is not collecting when one is emitted
 * never gets it.
 */
package org.belrelix.wtplant.app.view

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.util.TextUi

abstract class BaseViewModel : ViewModel() {

    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and
     * the value is dropped when none is collecting. The launched coroutines stop if the ViewModel
     * is cleared first.
     */
    private val navigationCommandsMutable = MutableSharedFlow<NavigationCommand>()
    /**
     * Read-only view handed to the view layer, so only this class can emit.
     */
    val navigationCommands: SharedFlow<NavigationCommand> = navigationCommandsMutable.asSharedFlow()

    //region Navigation
    fun navigateTo(
        @IdRes action: Int,
        args: Bundle? = null,
        @IdRes popUpToId: Int? = null
    ) {
        viewModelScope.launch {
            navigationCommandsMutable.emit(NavigationCommand.To(action, args, popUpToId))
        }
    }

    fun navigateBack() {
        viewModelScope.launch {
            navigationCommandsMutable.emit(NavigationCommand.Back)
        }
    }

    fun navigateBackTo(@IdRes destination: Int) {
        viewModelScope.launch {
            navigationCommandsMutable.emit(NavigationCommand.BackTo(destination))
        }
    }

    fun navigateBackWithResult(result: Bundle) {
        viewModelScope.launch {
            // The result always goes under the BackResult key, so the receiving screen must listen
            // on that key.
            navigationCommandsMutable.emit(NavigationCommand.BackWithResult(FragmentResult.Key.BackResult, result))
        }
    }

    fun navigateCloseApp() {
        viewModelScope.launch {
            navigationCommandsMutable.emit(NavigationCommand.CloseApp)
        }
    }

    fun navigateHideApp() {
        viewModelScope.launch {
            navigationCommandsMutable.emit(NavigationCommand.HideApp)
        }
    }

    fun navigateToGeneralError(error: Throwable) {
        viewModelScope.launch {
            navigationCommandsMutable.emit(NavigationCommand.ShowErrorAlert(error))
        }
    }

    fun navigateOpenUrl(url: String) {
        viewModelScope.launch {
            // Wrapped as TextUi.Text here, while navigateOpenUrlInApp passes the raw string.
            navigationCommandsMutable.emit(NavigationCommand.OpenUrl(TextUi.Text(url)))
        }
    }

    fun navigateOpenUrlInApp(url: String) {
        viewModelScope.launch {
            navigationCommandsMutable.emit(NavigationCommand.OpenUrlInApp(url))
        }
    }

    fun navigateShowAlert(alert: AlertMessageUi) {
        viewModelScope.launch {
            navigationCommandsMutable.emit(NavigationCommand.ShowAlert(alert))
        }
    }

    fun shareContent(content: String) {
        viewModelScope.launch {
            navigationCommandsMutable.emit(NavigationCommand.ShareContent(TextUi.Text(content), null))
        }
    }
    //endregion

    companion object {
        const val NOT_INITIALIZED = -1L
    }
}
