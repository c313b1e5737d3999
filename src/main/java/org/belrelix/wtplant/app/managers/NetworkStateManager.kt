/*
 * Reports whether the active network has internet capability through a StateFlow of NetworkState,
 * starting as UNAVAILABLE. startNetworkStateUpdates registers a ConnectivityManager callback once
 * and runs a check at once. After that, each onAvailable or onLost runs another check. Each check
 * runs in the supplied scope, waits one second, and then reads the capabilities of the active
 * network. stopNetworkStateUpdates unregisters the callback, and the registration flag keeps
 * register and unregister balanced.
 */
package org.belrelix.wtplant.app.managers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class NetworkStateManager(
    context: Context,
    private val scope: CoroutineScope
) : INetworkStateManager {

    private var isConnectivityCallbackRegistered: Boolean = false
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val connectivityCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Timber.d("onAvailable Network")
            checkNetworkState()
        }

        override fun onLost(network: Network) {
            Timber.d("onLost Network")
            checkNetworkState()
        }
    }

    private fun checkNetworkState() {
        scope.launch {
            // Waits one second before reading. Callbacks that arrive close together each launch
            // their own check, and the last one to finish sets the value.
            delay(1_000)
            _networkState.value = if (isCurrentNetworkInternetConnected()) {
                INetworkStateManager.NetworkState.AVAILABLE
            } else {
                INetworkStateManager.NetworkState.UNAVAILABLE
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun isCurrentNetworkInternetConnected(): Boolean {
        val network = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        // A null active network or null capabilities gives false, which becomes UNAVAILABLE. Only
        // NET_CAPABILITY_INTERNET is checked, not validation, so a network without working
        // internet can still count as AVAILABLE.
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /**
     * Defers to the interface's default implementation and does not read networkState here.
     */
    override fun isConnected(): Boolean = super.isConnected()

    /**
     * Initialised during construction, before any callback is registered, so checkNetworkState can
     * write to it safely even though it is declared later.
     */
    private val _networkState = MutableStateFlow(INetworkStateManager.NetworkState.UNAVAILABLE)
    override val networkState: StateFlow<INetworkStateManager.NetworkState> = _networkState.asStateFlow()

    @Suppress("DEPRECATION")
    override fun startNetworkStateUpdates() {
        Timber.d("registerNetworkCallback: isRegistered=$isConnectivityCallbackRegistered")
        if (isConnectivityCallbackRegistered) return

        val builder = NetworkRequest.Builder()
        connectivityManager.registerNetworkCallback(builder.build(), connectivityCallback)
        isConnectivityCallbackRegistered = true
        // Publishes a first state without waiting for a callback.
        checkNetworkState()
    }

    override fun stopNetworkStateUpdates() {
        Timber.d("unregisterNetworkCallback: isRegistered=$isConnectivityCallbackRegistered")
        if (isConnectivityCallbackRegistered) {
            connectivityManager.unregisterNetworkCallback(connectivityCallback)
            isConnectivityCallbackRegistered = false
        }
    }
}
