/*
 * Contract for reporting an application submission from capi data as a Result.
 */
package org.belrelix.wtplant.app.data.usecases.capi

interface ICapiSubmitApplicationUseCase {

    suspend operator fun invoke(capiData: String): Result<Unit>
}
