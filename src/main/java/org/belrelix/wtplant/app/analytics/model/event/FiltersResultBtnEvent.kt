/*
 * Defines a parameterless analytics event singleton logged under the name filters_result_btn.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object FiltersResultBtnEvent : AnalyticEvent("filters_result_btn")
