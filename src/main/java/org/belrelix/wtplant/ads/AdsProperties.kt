/*
 * Holds the Koin property name used to read the AppLovin SDK key.
 */
package org.belrelix.wtplant.ads

object AdsProperties {

    // Ads
    const val APPLOVIN_KEY = "APPLOVIN_KEY"

}
