/*
 * Singleton analytic event named action_consultationStep1_btn, carrying no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionConsultationStep1 : AnalyticEvent(name = "action_consultationStep1_btn")
