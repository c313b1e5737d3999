/*
 * Defines the closed set of items a plant-care screen can show: a header, a light meter entry, a
 * moon calendar and typed care content blocks. Because the interface is sealed, every consumer can
 * match all cases exhaustively.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import android.util.Range
import org.belrelix.wtplant.app.view.moon_phases.MoonPhaseUi
import org.belrelix.wtplant.app.view.util.TextUi

sealed interface HowToCareUi {

    data class HeaderUi(
        val header: TextUi
    ) : HowToCareUi

    data object LightMeterUi : HowToCareUi

    data class MoonCalendarUi(
        val currentDateText: TextUi,
        val moonPhase: MoonPhaseUi
    ) : HowToCareUi

    /**
     * Each content block exposes its category as type. Only SimpleUi takes it from the caller; the
     * other subclasses fix it.
     */
    sealed class ContentUi(
        val type: HowToCareDataTypeUi
    ) : HowToCareUi {
        data class SimpleUi(
            val description: TextUi,
            val itemType: HowToCareDataTypeUi,
            val warning: TextUi = TextUi.NoText
        ) : ContentUi(itemType)

        data class SoilUi(
            val soilType: TextUi,
            val drainage: TextUi,
            val interval: Range<Float>?
        ) : ContentUi(HowToCareDataTypeUi.Soil)

        data class TemperatureUi(
            val interval: Range<Float>,
            val isFahrenheit: Boolean
        ) : ContentUi(HowToCareDataTypeUi.Temperature)

        data class PestsAndDiseasesUi(
            val pests: TextUi,
            val diseases: TextUi,
        ) : ContentUi(HowToCareDataTypeUi.PestsAndDiseases)
    }

}
