/*
 * Defines a parameterless analytics event singleton logged under the name journal_addAction_btn.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object JournalAddActionBtn : AnalyticEvent("journal_addAction_btn")
