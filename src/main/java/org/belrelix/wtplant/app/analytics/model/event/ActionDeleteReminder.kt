/*
 * Singleton analytic event named action_deleteReminder, carrying no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionDeleteReminder : AnalyticEvent(name = "action_deleteReminder")
