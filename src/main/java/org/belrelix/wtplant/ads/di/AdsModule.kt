/*
 * Registers one AppLovinSdk as a Koin singleton, with its key read from Koin properties and its
 * providers taken from the graph.
 */
package org.belrelix.wtplant.ads.di

import org.belrelix.wtplant.ads.AdsProperties
import org.belrelix.wtplant.ads.AppLovinSdk
import org.belrelix.wtplant.ads.IAds
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module

val adsModule = module {

    single<IAds.IAdvertising> {
        AppLovinSdk(
            context = androidContext(),
            key = getProperty(AdsProperties.APPLOVIN_KEY),
            activityProvider = get(),
            adUnitIdsProvider = get(),
        )
    } binds arrayOf(IAds.ISdkInstaller::class, IAds.IInterstitialBuilder::class)

}
