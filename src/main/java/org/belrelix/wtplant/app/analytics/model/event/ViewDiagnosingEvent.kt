/*
 * Analytics event view_diagnosing, storing the given source under the "mode" parameter.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.app.analytics.model.Event

class ViewDiagnosingEvent(source: String) : Event("view_diagnosing") {

    init {
        params["mode"] = source
    }
}
