package org.belrelix.wtplant.app.view.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.NavigationCommand

/**
 * View model of a screen: it asks for navigation, alerts and sharing through the
 * NavigationCommandsBehaviour methods, and the screen's BaseFragment runs the commands.
 */
abstract class BaseViewModel : ViewModel(), NavigationCommandsBehaviour {

    /**
     * Commands sent while another one waits are queued, so none is dropped before the screen
     * collects it.
     */
    private val pendingNavigationCommands = ArrayDeque<NavigationCommand>()
    private val _navigationCommand = MutableStateFlow<NavigationCommand?>(null)
    override val navigationCommand: StateFlow<NavigationCommand?> = _navigationCommand.asStateFlow()

    override fun sendNavigationCommand(command: NavigationCommand) {
        synchronized(pendingNavigationCommands) {
            if (_navigationCommand.value == null && pendingNavigationCommands.isEmpty()) {
                _navigationCommand.value = command
            } else {
                pendingNavigationCommands.addLast(command)
            }
        }
    }

    override fun onNavigationCommandHandled() {
        synchronized(pendingNavigationCommands) {
            val next = pendingNavigationCommands.firstOrNull()
            if (next != null && next == _navigationCommand.value) {
                // The flow emits no value equal to the one its collector last got, so the slot
                // empties first, and the equal command follows once the collector has seen it empty.
                _navigationCommand.value = null
                viewModelScope.launch(Dispatchers.Main) { onNavigationCommandHandled() }
            } else {
                _navigationCommand.value = pendingNavigationCommands.removeFirstOrNull()
            }
        }
    }

    /**
     * The screen's back press; screens with their own back behaviour override it.
     */
    open fun onBackPressed() {
        navigateBack()
    }
}
