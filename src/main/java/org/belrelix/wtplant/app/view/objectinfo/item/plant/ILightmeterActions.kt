/*
 * Declares one click callback for the light meter entry point.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

interface ILightmeterActions {
    fun onLightMeterClicked()
}
