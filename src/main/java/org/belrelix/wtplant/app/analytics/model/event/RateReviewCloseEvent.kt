/*
 * Defines a parameterless analytics event singleton logged under the name event_rate_review_close.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object RateReviewCloseEvent : AnalyticEvent("event_rate_review_close")
