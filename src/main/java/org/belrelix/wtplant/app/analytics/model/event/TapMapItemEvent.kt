/*
 * Parameterless singleton event named "tap_map_item", with no params of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object TapMapItemEvent : AnalyticEvent("tap_map_item")
