/*
 * Starts network and date state updates while the app is in the foreground and stops them in the
 * background. init launches a collector on the IO dispatcher over appStateUpdates that calls
 * onForeground or onBackground for each state; nothing reacts until init is called.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import org.belrelix.wtplant.app.data.datasources.model.AppState
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.repository.IDateRepository

class AppStateInteractor(
    private val scope: CoroutineScope,
    private val appStateRepository: IAppStateRepository,
    private val dateRepository: IDateRepository,
) : IAppStateInteractor {

    private fun onBackground() {
        appStateRepository.stopNetworkStateUpdates()
        dateRepository.stopDateStateUpdates()
    }

    private fun onForeground() {
        appStateRepository.startNetworkStateUpdates()
        dateRepository.startDateStateUpdates()
    }

    override fun init() {
        // The collector runs as long as scope does; calling init twice adds a second collector, so
        // each transition would start or stop updates twice.
        scope.launch(Dispatchers.IO) {
            appStateRepository.appStateUpdates
                .filter { it == AppState.FOREGROUND || it == AppState.BACKGROUND }
                .collect { appState ->
                    when (appState) {
                        AppState.FOREGROUND -> onForeground()
                        AppState.BACKGROUND -> onBackground()
                        // Unreachable, because the filter above already drops this state.
                        AppState.NOT_INITIALIZED -> {}
                    }
                }
        }
    }

}
