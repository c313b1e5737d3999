/*
 * Starts the Qonversion SDK in analytics launch mode against the production environment as soon as
 * an instance is built.
 */
package org.belrelix.wtplant.app.analytics

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.QonversionConfig
import com.qonversion.android.sdk.dto.QEnvironment
import com.qonversion.android.sdk.dto.QLaunchMode

class QonversionAnalytics(app: Application) : IAutoTracker {

    init {
        logAnalyticInit()
        Qonversion.initialize(
            QonversionConfig.Builder(
                app,
                "YOUR_QONVERSION_PROJECT_KEY",
                QLaunchMode.Analytics
            )
                .setEnvironment(QEnvironment.Production)
                .build()
        )
    }

    /**
     * Logs through android.util.Log directly, so it prints whether or not Timber is planted, and
     * the lint rule against this is suppressed.
     */
    @SuppressLint("LogNotTimber")
    private fun logAnalyticInit() {
        Log.d("AnalyticInit", "Start Qonversion")
    }
}
