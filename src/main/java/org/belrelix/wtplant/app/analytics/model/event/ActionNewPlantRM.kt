/*
 * Event "action_new_plant_RM" that stores the caller's mode string in params under the private
 * "mode" key.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionNewPlantRM(mode: String) : AnalyticEvent(name = "action_new_plant_RM") {

    init {
        params[ARG_MODE] = mode
    }

    companion object {
        private const val ARG_MODE = "mode"
    }
}
