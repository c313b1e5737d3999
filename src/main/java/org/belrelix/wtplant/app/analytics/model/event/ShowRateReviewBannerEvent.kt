/*
 * Parameterless singleton event named "show_review_banner", with no params of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ShowRateReviewBannerEvent : AnalyticEvent("show_review_banner")
