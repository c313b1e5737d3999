/*
 * Parameterless singleton event named "tap_inOut", with no params of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object TapInOutEvent : AnalyticEvent("tap_inOut")
