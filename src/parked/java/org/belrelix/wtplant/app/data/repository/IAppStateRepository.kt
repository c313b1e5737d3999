package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.StateFlow

/**
 * Both states are StateFlows, so collectors always get a current value first.
 */
interface IAppStateRepository {

    val appStateUpdates: StateFlow<AppState>

    fun startNetworkStateUpdates()

    fun stopNetworkStateUpdates()

    val networkStateUpdates: StateFlow<NetworkState>
}
