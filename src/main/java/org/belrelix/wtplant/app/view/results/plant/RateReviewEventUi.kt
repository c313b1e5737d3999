/*
 * Distinguishes two rate-and-review events: CUSTOM_RATE and RATE_BANNER.
 */
package org.belrelix.wtplant.app.view.results.plant

enum class RateReviewEventUi {
    CUSTOM_RATE,
    RATE_BANNER,
}
