/*
 * Initializes the Qonversion SDK in analytics launch mode against the production environment when
 * an instance is constructed. It then forwards user id changes and purchase syncs to
 * Qonversion.shared, so both methods depend on that constructor having run first.
 */
package org.belrelix.wtplant.analytic.qonversion

import android.app.Application
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.QonversionConfig
import com.qonversion.android.sdk.dto.QEnvironment
import com.qonversion.android.sdk.dto.QLaunchMode
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import timber.log.Timber

class QonversionAnalytics(
    app: Application,
    projectKey: String
) : IQonversionAnalytics {

    init {
        Timber.d("Start Qonversion")
        Qonversion.initialize(
            QonversionConfig.Builder(
                app, projectKey, QLaunchMode.Analytics
            ).setEnvironment(
                QEnvironment.Production
            ).build()
        )
    }

    override fun setUserId(userId: String?) {
        Timber.d("setUserId: ${userId}")
        // A null user id is sent as an empty custom user id.
        Qonversion.shared.setUserProperty(
            QUserPropertyKey.CustomUserId,
            userId ?: ""
        )
    }

    override fun syncPurchases() {
        Timber.d("syncPurchases")
        Qonversion.shared.syncPurchases()
    }
}
