/*
 * Reports a failed navigation command: logs the exception locally through Timber, then sends the
 * command text and the exception to the injected remote logger.
 */
package org.belrelix.wtplant.app.view.base

import androidx.lifecycle.ViewModel

import org.belrelix.wtplant.app.view.util.INavigationRemoteLogger
import timber.log.Timber

class BaseLoggerViewModel(
    private val navigationRemoteLogger: INavigationRemoteLogger
) : ViewModel() {

    fun onNavigationCommandsException(exception: IllegalArgumentException, command: String) {
        Timber.e(exception, "navigate: $command")
        navigationRemoteLogger.log(command)
        navigationRemoteLogger.logError(exception)
    }
}
