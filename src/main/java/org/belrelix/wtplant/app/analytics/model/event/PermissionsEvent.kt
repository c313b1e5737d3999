/*
 * Builds event_permissions with a single parameter whose key is the type argument and whose value
 * is granted.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class PermissionsEvent(type: String, granted: String) : AnalyticEvent("event_permissions") {
    init {
        params[type] = granted
    }
}
