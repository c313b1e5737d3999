/*
 * Singleton analytics event named review_banner_close, adding no parameters of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object CloseRateReviewBannerEvent : AnalyticEvent("review_banner_close")
