/*
 * Declares one click callback for the watering calculator entry point.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

interface IWateringCalculatorActions {
    fun onWateringCalculatorClicked()
}
