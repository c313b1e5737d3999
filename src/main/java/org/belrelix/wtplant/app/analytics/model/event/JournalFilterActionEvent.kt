/*
 * Defines a parameterless analytics event singleton logged under the name
 * action_filterJournal_btn.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object JournalFilterActionEvent : AnalyticEvent("action_filterJournal_btn")
