/*
 * Turns the app lifecycle and network streams of two manager interfaces into domain StateFlows and
 * logs each mapped value with Timber. Both flows start collecting at construction in the given
 * scope, while network updates are switched on and off through the manager.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import org.belrelix.wtplant.app.data.datasources.model.AppState
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.managers.IAppStateManager
import org.belrelix.wtplant.app.managers.INetworkStateManager
import timber.log.Timber

class AppStateRepositoryImpl(
    scope: CoroutineScope,
    appStateManager: IAppStateManager,
    private val networkStateManager: INetworkStateManager,
) : IAppStateRepository {

    override val appStateUpdates: StateFlow<AppState> = appStateManager.appStateUpdates
        .map { it.toDomain() }
        .onEach {
            // Timber.tag applies only to the next log call, so it must stay directly before
            // Timber.i.
            Timber.tag("AppState")
            Timber.i(it.toString())
        }
        .stateIn(scope, SharingStarted.Eagerly, AppState.NOT_INITIALIZED)

    override val networkStateUpdates: StateFlow<NetworkState> = networkStateManager.networkState
        .map { it.toDomain() }
        .onEach {
            Timber.tag("NetworkState")
            Timber.i(it.toString())
        }
        .stateIn(scope, SharingStarted.Eagerly, NetworkState.UNAVAILABLE)

    override fun startNetworkStateUpdates() {
        networkStateManager.startNetworkStateUpdates()
    }

    override fun stopNetworkStateUpdates() {
        networkStateManager.stopNetworkStateUpdates()
    }

    /**
     * The when is exhaustive over the manager enum, so adding a constant there fails compilation
     * here until it is mapped.
     */
    private fun IAppStateManager.AppState.toDomain(): AppState {
        return when (this) {
            IAppStateManager.AppState.FOREGROUND -> AppState.FOREGROUND
            IAppStateManager.AppState.BACKGROUND -> AppState.BACKGROUND
            IAppStateManager.AppState.NOT_INITIALIZED -> AppState.NOT_INITIALIZED
        }
    }

    private fun INetworkStateManager.NetworkState.toDomain(): NetworkState {
        return when (this) {
            INetworkStateManager.NetworkState.AVAILABLE -> NetworkState.AVAILABLE
            INetworkStateManager.NetworkState.UNAVAILABLE -> NetworkState.UNAVAILABLE
        }
    }
}
