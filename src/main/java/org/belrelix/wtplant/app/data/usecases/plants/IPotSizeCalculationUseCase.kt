/*
 * Contract for turning pot width and height in centimetres into a display result.
 */
package org.belrelix.wtplant.app.data.usecases.plants

import org.belrelix.wtplant.app.data.model.PotSizeResult

interface IPotSizeCalculationUseCase {
    suspend operator fun invoke(
        widthCm: Float,
        heightCm: Float
    ): PotSizeResult
}
