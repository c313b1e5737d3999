package org.belrelix.wtplant.app

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A validated internet network, told to the network callbacks registered so far (a device tells a
 * new callback at once; Robolectric does not, so WorkManager's network constraint hears it here).
 * With [asActive] it is also the active network with these capabilities (what NetworkStateManager
 * reads) and the callbacks hear onAvailable first.
 */
fun announceNetwork(asActive: Boolean = true) {
    val connectivityManager = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
    val shadow = shadowOf(connectivityManager)
    if (asActive) shadow.setDefaultNetworkActive(true)
    val network = connectivityManager.activeNetwork.takeIf { asActive }
        ?: Network::class.java.getDeclaredConstructor(Int::class.java).newInstance(100)
    val capabilities = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }
    if (asActive) shadow.setNetworkCapabilities(network, capabilities)
    shadow.networkCallbacks.forEach {
        if (asActive) it.onAvailable(network)
        it.onCapabilitiesChanged(network, capabilities)
    }
}
