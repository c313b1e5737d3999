/*
 * Singleton event action_editPlantCardPhoto_btn whose from parameter is set to plantCard once,
 * when the object initializes.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionCardEditPhotoBtn : AnalyticEvent(name = "action_editPlantCardPhoto_btn") {

    init {
        params["from"] = "plantCard"
    }
}
