package org.belrelix.wtplant.app.managers

import kotlinx.coroutines.flow.StateFlow

interface INetworkStateManager {
    val networkState: StateFlow<NetworkState>

    fun isConnected(): Boolean
    fun startNetworkStateUpdates()
    fun stopNetworkStateUpdates()

    enum class NetworkState {
        AVAILABLE,
        UNAVAILABLE,
    }
}
