/*
 * Tells the dialog either to close, or to open a store link and then close.
 */
package org.belrelix.wtplant.app.view.dialog.rate.review

import org.belrelix.wtplant.app.view.util.TextUi

sealed class RateReviewBannerEventUi {

    data object Close : RateReviewBannerEventUi()

    data class CloseWithOpenMarket(
        val url: TextUi,
        val safeUrl: TextUi
    ) : RateReviewBannerEventUi()
}
