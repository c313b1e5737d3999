/*
 * A Flow wrapper whose collectors see only the AVAILABLE states of its upstream flow.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.model.NetworkState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AvailableNetworkStateFlow(private val upstream: Flow<NetworkState>) : Flow<NetworkState> {

    override suspend fun collect(collector: FlowCollector<NetworkState>) {
        // Each collect call runs the upstream again through a new filtering collector around the
        // caller's collector.
        upstream.collect(AvailableNetworkStateCollector(collector))
    }
}
