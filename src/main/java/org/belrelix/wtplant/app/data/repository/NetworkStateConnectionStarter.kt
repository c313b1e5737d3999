package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.model.NetworkState

import ra.h_2

internal class NetworkStateConnectionStarter(private val repository: BillingRepositoryImp) : h_2<NetworkState> {

    /**
     * The state value is ignored, so every received state starts the billing connection.
     */
    override suspend fun emit(value: NetworkState) {
        with(repository) {
            billingConnectionManager.startBillingConnection()
        }
    }
}
