/*
 * Receives AppsFlyer attribution callbacks and passes non-null conversion data to
 * AppsflyerAnalytics.onConversionData, which forwards it to the CAPI analytics. Failure callbacks
 * and app-open attribution have no effect.
 */
package org.belrelix.wtplant.app.analytics

import com.appsflyer.AppsFlyerConversionListener

class AppsflyerConversionDataListener(private val analytics: AppsflyerAnalytics) :
    AppsFlyerConversionListener {

    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        data?.map { entry ->
            "conversion_attribute:  ${entry.key} = ${entry.value}"
        }
        // A null map causes no callback.
        data?.let(analytics::onConversionData)
    }

    override fun onConversionDataFail(errorMessage: String?) {
    }

    override fun onAttributionFailure(errorMessage: String?) {
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        data?.map { entry ->
            "onAppOpen_attribute: ${entry.key} = ${entry.value}"
        }
    }

}
