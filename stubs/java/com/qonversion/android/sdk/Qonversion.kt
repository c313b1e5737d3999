// Stand-in for the Qonversion SDK's Qonversion entry point (io.qonversion.android.sdk:sdk, not
// served); written from the program's callers, which use it for analytics only: both the current
// API (initialize / shared) and the older static one (launch / setProperty). It talks to no
// server: user properties are kept in memory for the process, and syncPurchases has nothing to
// send because no store purchase exists here.
package com.qonversion.android.sdk

import android.app.Application
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey

class Qonversion private constructor(internal val config: QonversionConfig?) {

    private val userProperties = mutableMapOf<String, String>()

    fun setUserProperty(key: QUserPropertyKey, value: String) {
        synchronized(userProperties) { userProperties[key.name] = value }
    }

    fun syncPurchases() {
        // No store purchases exist here, so there is nothing to sync.
    }

    companion object {
        @Volatile
        private var instance: Qonversion? = null

        @JvmStatic
        val shared: Qonversion
            get() = instance ?: throw IllegalStateException("Qonversion has not been initialized. Call Qonversion.initialize first.")

        @JvmStatic
        fun initialize(config: QonversionConfig): Qonversion =
            Qonversion(config).also { instance = it }

        @JvmStatic
        fun launch(context: Application, key: String, observeMode: Boolean) {
            if (instance == null) {
                instance = Qonversion(null)
            }
        }

        @JvmStatic
        fun setProperty(key: QUserProperties, value: String) {
            val target = instance ?: Qonversion(null).also { instance = it }
            synchronized(target.userProperties) { target.userProperties[key.name] = value }
        }
    }
}
