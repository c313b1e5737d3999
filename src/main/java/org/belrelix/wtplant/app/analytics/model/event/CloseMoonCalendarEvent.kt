/*
 * Parameterless event close_moon_cal; being a class, every construction yields a new instance.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class CloseMoonCalendarEvent(

) : AnalyticEvent(
    name = "close_moon_cal"
)
