/*
 * Exposes app state and network state as StateFlows, with network observation started and stopped
 * explicitly by callers.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.datasources.model.AppState
import org.belrelix.wtplant.app.data.datasources.model.NetworkState

interface IAppStateRepository {

    val appStateUpdates: StateFlow<AppState>

    fun startNetworkStateUpdates()

    fun stopNetworkStateUpdates()

    val networkStateUpdates: StateFlow<NetworkState>
}
