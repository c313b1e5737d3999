/*
 * Closed family of action_diseasesList events; the private constructor leaves SeeMore and More as
 * the only variants, and each sets its own mode value.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

sealed class ActionDiseaseList private constructor() : AnalyticEvent(name = "action_diseasesList") {

    data object SeeMore : ActionDiseaseList() {
        init {
            params["mode"] = "SEE_MORE"
        }
    }

    data object More : ActionDiseaseList() {
        init {
            params["mode"] = "MORE"
        }
    }
}
