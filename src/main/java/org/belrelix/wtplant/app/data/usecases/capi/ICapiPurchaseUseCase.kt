/*
 * Contract for reporting a purchase, with price and currency, from capi data.
 */
package org.belrelix.wtplant.app.data.usecases.capi

interface ICapiPurchaseUseCase {

    suspend operator fun invoke(capiData: String, price: Double, currency: String): Result<Unit>
}
