/*
 * Singleton event that shares the action_DeletePlantCard_btn name but sets from to plantCard at
 * initialization.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionDeletePlantCardBtn : AnalyticEvent(name = "action_DeletePlantCard_btn") {

    init {
        params["from"] = "plantCard"
    }
}
