/*
 * Contract for special-offer analytics: one view and one purchase method for each of three
 * placements, camera, main and outside camera.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.app.data.model.SkuData

interface ISpecialOfferTracker {
    fun trackViewSpecialOfferBannerFromCamera()
    fun trackViewSpecialOfferBannerFromMain()
    fun trackViewSpecialOfferBannerFromOutsideCamera()

    /**
     * Purchase methods take the bought SkuData and whether a trial was used.
     */
    fun trackBuySpecialOfferFromCamera(data: SkuData, trialUsed: Boolean)
    fun trackBuySpecialOfferFromMain(data: SkuData, trialUsed: Boolean)
    fun trackBuySpecialOfferFromOutsideCamera(data: SkuData, trialUsed: Boolean)
}
