/*
 * Defines the events the water calculator result screen can emit. Navigation actions sit at the
 * top level, and dialog requests are grouped under ShowDialog. Because both classes are sealed, a
 * when over them can be exhaustive.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator.result

import org.belrelix.wtplant.app.data.model.WaterCalculatorResult

sealed class WaterCalculatorResultEventUi {
    data object SetWateringReminder : WaterCalculatorResultEventUi()

    /**
     * The result defaults to null, so a close event may carry a result or none.
     */
    data class CloseResults(val result: WaterCalculatorResult? = null) :
        WaterCalculatorResultEventUi()

    data object AddPlant : WaterCalculatorResultEventUi()

    sealed class ShowDialog : WaterCalculatorResultEventUi() {
        data object SetupReminder : ShowDialog()

        data object SuccessApplyCalculation : ShowDialog()

        data object AddedPlant : ShowDialog()

        data object WarningLoseData : ShowDialog()

        data object WarningNotAddedPlant : ShowDialog()
    }
}
