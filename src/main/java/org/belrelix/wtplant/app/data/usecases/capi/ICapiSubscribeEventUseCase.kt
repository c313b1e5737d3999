/*
 * Contract for sending a subscribe event, declared to also throw CapiRemoteException.
 */
package org.belrelix.wtplant.app.data.usecases.capi

interface ICapiSubscribeEventUseCase {
    @Throws(CapiRemoteException::class)
    suspend operator fun invoke(
        dataString: String,
        deviceId: String,
        purchaseInfoString: String
    ): Result<Unit>
}
