// Stand-in for the Qonversion SDK's QonversionConfig (see Qonversion.kt).
package com.qonversion.android.sdk

import android.app.Application
import com.qonversion.android.sdk.dto.QEnvironment
import com.qonversion.android.sdk.dto.QLaunchMode

class QonversionConfig private constructor(
    val application: Application,
    val projectKey: String,
    val launchMode: QLaunchMode,
    val environment: QEnvironment,
) {
    class Builder(
        private val application: Application,
        private val projectKey: String,
        private val launchMode: QLaunchMode,
    ) {
        private var environment = QEnvironment.Production

        fun setEnvironment(environment: QEnvironment): Builder = apply { this.environment = environment }

        fun build(): QonversionConfig = QonversionConfig(application, projectKey, launchMode, environment)
    }
}
