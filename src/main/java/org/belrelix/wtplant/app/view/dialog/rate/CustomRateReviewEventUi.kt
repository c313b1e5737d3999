/*
 * Events that close the rate-review screen, one of them also opening a support link.
 */
package org.belrelix.wtplant.app.view.dialog.rate

sealed class CustomRateReviewEventUi {

    data object Close : CustomRateReviewEventUi()

    data class CloseWithSupportUrlOpen(val url: String) : CustomRateReviewEventUi()
}
