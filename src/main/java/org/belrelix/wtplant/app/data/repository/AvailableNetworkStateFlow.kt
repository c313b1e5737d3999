package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.model.NetworkState

import ra.g_2
import ra.h_2

internal class AvailableNetworkStateFlow(private val upstream: g_2<NetworkState>) : g_2<NetworkState> {

    /**
     * Each collect wraps the given collector so that only AVAILABLE states reach it.
     */
    override suspend fun collect(collector: h_2<NetworkState>) {
        upstream.collect(AvailableNetworkStateCollector(collector))
    }
}
