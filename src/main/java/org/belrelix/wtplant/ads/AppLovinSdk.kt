/*
 * Implements IAds.IAdvertising on top of the AppLovin SDK. It builds Interstitial and Rewarded
 * wrappers, giving each the shared activityProvider and its unit id from adUnitIdsProvider. It
 * also initializes the SDK with the given key.
 */
package org.belrelix.wtplant.ads

import android.content.Context
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import org.belrelix.wtplant.ads.model.IAd
import org.belrelix.wtplant.ads.model.Interstitial
import org.belrelix.wtplant.ads.model.Rewarded

class AppLovinSdk(
  private val context: Context,
  private val key: String,
  private val activityProvider: IAds.IActivityProvider,
  private val adUnitIdsProvider: IAds.IAdUnitIdsProvider,
) : IAds.IAdvertising {

  override fun buildInterstitial(): IAd? = Interstitial(
    activityProvider = activityProvider,
    adUnitId = adUnitIdsProvider.interstitialUnitId,
  )

  override fun buildRewarded(): IAd? = Rewarded(
    activityProvider = activityProvider,
    adUnitId = adUnitIdsProvider.rewardedUnitId,
  )

  /**
   * The listener is called only from the SDK's initialization completion callback, and only ever
   * with SUCCESS.
   */
  override fun initSdk(listener: (IAds.ISdkInstaller.SdkInitState) -> Unit) {
    val initConfig = AppLovinSdkInitializationConfiguration
      .builder(key)
      .setMediationProvider("max")
      .build()
    com.applovin.sdk.AppLovinSdk.getInstance(context).initialize(initConfig) {
      listener(IAds.ISdkInstaller.SdkInitState.SUCCESS)
    }
  }

}
