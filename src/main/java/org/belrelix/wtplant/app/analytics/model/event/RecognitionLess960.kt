/*
 * Builds recognition_less960 as a RecognitionAlertError and stores the device brand, model and
 * Android version under the brand, model and android_version keys.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class RecognitionLess960(
    brand: String,
    model: String,
    androidVersion: String
) : AnalyticEvent("recognition_less960"), RecognitionAlertError {
    init {
        params["brand"] = brand
        params["model"] = model
        params["android_version"] = androidVersion
    }
}
