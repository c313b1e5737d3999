/*
 * Groups the contracts the ads layer depends on: SDK setup, building interstitial and rewarded
 * ads, and supplying the current Activity and the unit ids.
 */
package org.belrelix.wtplant.ads

import android.app.Activity
import org.belrelix.wtplant.ads.model.IAd

interface IAds {

    interface IAdvertising : ISdkInstaller, IInterstitialBuilder, IRewardedBuilder

    interface ISdkInstaller {
        fun initSdk(listener: (SdkInitState) -> Unit)

        enum class SdkInitState {
            UNDEFINED,
            SUCCESS,
        }
    }

    interface IInterstitialBuilder {
        fun buildInterstitial(): IAd?
    }

    interface IRewardedBuilder {
        fun buildRewarded(): IAd?
    }

    interface IActivityProvider {
        /**
         * May return null, in which case the ad wrappers skip showing.
         */
        fun provideActivity(): Activity?
    }

    interface IAdUnitIdsProvider {
        val interstitialUnitId: String
        val rewardedUnitId: String
    }

}
