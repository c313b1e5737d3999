/*
 * Filters network states so the wrapped downstream collector receives a value only when it equals
 * AVAILABLE; every other state is dropped.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.model.NetworkState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only [NetworkState.AVAILABLE] states.
 */
internal class AvailableNetworkStateCollector(private val downstream: FlowCollector<NetworkState>) : FlowCollector<NetworkState> {

    override suspend fun emit(value: NetworkState) {
        if (value == NetworkState.AVAILABLE) {
            downstream.emit(value)
        }
    }
}
