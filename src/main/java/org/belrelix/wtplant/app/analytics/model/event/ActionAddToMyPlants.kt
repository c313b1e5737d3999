/*
 * Analytic event named addToMyYard that stores the caller's source string under its single from
 * parameter.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionAddToMyPlants(from: String) : AnalyticEvent(name = "addToMyYard") {

    init {
        params["from"] = from
    }
}
