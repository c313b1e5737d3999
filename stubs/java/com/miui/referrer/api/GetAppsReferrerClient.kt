// Stand-in for Xiaomi's GetApps install referrer client (com.miui.referrer.api; not on Maven
// Central). The served AppsFlyer SDK (af-android-sdk) links against it and cannot start on this JVM
// without it; written from that SDK's calls. There is no GetApps store here, so every connection
// ends at once as not supported, the way an install referrer client answers on a device without
// the store.
package com.miui.referrer.api

import android.content.Context

class GetAppsReferrerClient private constructor() {

    fun startConnection(listener: GetAppsReferrerStateListener) {
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED)
    }

    fun endConnection() {}

    fun isReady(): Boolean = false

    fun getInstallReferrer(): GetAppsReferrerDetails =
        throw IllegalStateException("GetApps referrer service is not connected")

    class Builder internal constructor() {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient()
    }

    companion object {
        private const val FEATURE_NOT_SUPPORTED = 2

        fun newBuilder(context: Context): Builder = Builder()
    }
}
