/*
 * Singleton analytic event whose name keeps the mixed-case spelling Action_BackDescription_btn
 * exactly.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionBackDescriptionBtn : AnalyticEvent(name = "Action_BackDescription_btn")
