/*
 * Parameterless singleton event whose name "tap_wt_Plants" keeps its capital P as written.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object TapWtPlants : AnalyticEvent("tap_wt_Plants")
