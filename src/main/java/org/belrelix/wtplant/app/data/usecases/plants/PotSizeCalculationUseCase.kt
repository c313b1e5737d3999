/*
 * Computes a cylindrical pot's volume from its width and height in centimetres. It packages the
 * sizes and volume for display in the unit system the device repository reports, keeping the
 * unconverted cm³ volume alongside.
 */
package org.belrelix.wtplant.app.data.usecases.plants

import kotlin.math.PI
import kotlin.math.pow
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.model.PotSizeResult
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.view.util.convertCm3ToGallons
import org.belrelix.wtplant.app.view.util.convertCm3ToLiters
import org.belrelix.wtplant.app.view.util.convertCmToInches
import org.belrelix.wtplant.app.view.util.roundTo

class PotSizeCalculationUseCase(
    private val deviceInfoRepository: IDeviceInfoRepository
) : IPotSizeCalculationUseCase {

    /**
     * No input is validated, so a zero width or height gives a zero volume.
     */
    override suspend fun invoke(
        widthCm: Float,
        heightCm: Float
    ): PotSizeResult {
        // Width is taken as the diameter, so width 20 and height 10 give radius 10 and a volume of
        // 100 × π × 10 ≈ 3141.59 cm³.
        val radius = widthCm / 2f
        val inputVolumeCm3 =
            (radius.pow(2) * PI * heightCm).toFloat()

        // Any system other than METRIC gets inches and gallons. rawVolume always stays
        // unrounded, in cm³.
        return when (deviceInfoRepository.getCurrentUnitSystem()) {
            // Metric output keeps centimetres for the sides and reports volume in litres, each
            // rounded to two decimals.
            UnitSystem.METRIC -> PotSizeResult(
                isMetric = true,
                width = widthCm.roundTo(2),
                height = heightCm.roundTo(2),
                volume = inputVolumeCm3.convertCm3ToLiters().roundTo(2),
                rawVolume = inputVolumeCm3
            )

            else -> PotSizeResult(
                isMetric = false,
                width = widthCm.convertCmToInches().roundTo(2),
                height = heightCm.convertCmToInches().roundTo(2),
                volume = inputVolumeCm3.convertCm3ToGallons().roundTo(2),
                rawVolume = inputVolumeCm3
            )
        }
    }
}
