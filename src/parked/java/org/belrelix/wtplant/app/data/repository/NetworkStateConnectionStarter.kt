/*
 * Reacts to each network state it receives by starting the repository's billing connection.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.model.NetworkState

import kotlinx.coroutines.flow.FlowCollector

internal class NetworkStateConnectionStarter(private val repository: BillingRepositoryImp) : FlowCollector<NetworkState> {

    /**
     * The value is never inspected, so every emission, whatever its state, starts the connection
     * again.
     */
    override suspend fun emit(value: NetworkState) {
        with(repository) {
            billingConnectionManager.startBillingConnection()
        }
    }
}
