/*
 * Defines a parameterless analytics event singleton logged under the name review_banner_rate.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object RateReviewBannerOpenMarketEvent : AnalyticEvent("review_banner_rate")
