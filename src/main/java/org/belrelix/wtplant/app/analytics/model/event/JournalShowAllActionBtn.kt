/*
 * Defines a parameterless analytics event singleton logged under the name
 * action_showAllJournal_btn.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object JournalShowAllActionBtn : AnalyticEvent("action_showAllJournal_btn")
