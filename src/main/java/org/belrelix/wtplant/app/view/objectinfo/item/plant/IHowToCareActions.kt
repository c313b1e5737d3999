/*
 * Gathers the diagnosing, watering calculator, light meter and moon calendar click callbacks, and
 * adds a handler for clicks on a guide card of a given type.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.data.model.ObjectGuideType

interface IHowToCareActions : IDiagnosingActions, IWateringCalculatorActions, ILightmeterActions, IMoonCalendarActions {
    fun onGuideCardClicked(guideType: ObjectGuideType)
}
