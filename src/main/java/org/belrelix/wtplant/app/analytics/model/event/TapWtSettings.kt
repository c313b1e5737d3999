/*
 * Parameterless singleton event named "tap_wt_settings", with no params of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object TapWtSettings : AnalyticEvent("tap_wt_settings")
