/*
 * Singleton event "action_EditPlantCardName_btn" whose params always record "from" as "plantCard".
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionEditPlantCardNameBtn : AnalyticEvent(name = "action_EditPlantCardName_btn") {
    init {
        params["from"] = "plantCard"
    }
}
