/*
 * Contract for sending a purchase event, declared to also throw CapiRemoteException.
 */
package org.belrelix.wtplant.app.data.usecases.capi

interface ICapiPurchaseEventUseCase {
    @Throws(CapiRemoteException::class)
    suspend operator fun invoke(
        dataString: String,
        deviceId: String,
        purchaseInfoString: String
    ): Result<Unit>
}
