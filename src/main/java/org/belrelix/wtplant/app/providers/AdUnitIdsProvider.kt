package org.belrelix.wtplant.app.providers

import org.belrelix.wtplant.ads.IAds

/**
 * The MAX ad unit ids of the interstitial and the rewarded ad (none are in the tree).
 */
class AdUnitIdsProvider : IAds.IAdUnitIdsProvider {
    override val interstitialUnitId: String = INTERSTITIAL_UNIT_ID
    override val rewardedUnitId: String = REWARDED_UNIT_ID

    private companion object {
        const val INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        const val REWARDED_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID"
    }
}
