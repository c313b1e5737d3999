/*
 * Singleton analytic event named action_back_notificationCenter_screen, carrying no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionBackNotificationCenterScreenEvent : AnalyticEvent(
    name = "action_back_notificationCenter_screen"
)
