package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

/**
 * Singleton analytics event named view_filters_hint that adds no parameters of its own.
 */
object ViewFiltersHintEvent : AnalyticEvent("view_filters_hint")
