/*
 * Analytics event whose only parameter, "from", records the source it was created with.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.app.analytics.model.Event

class AddNewPlantClickEvent(source: String) : Event("action_new_plant_RM") {

    init {
        params["from"] = source
    }
}
