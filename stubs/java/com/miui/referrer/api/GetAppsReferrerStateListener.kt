// Stand-in for Xiaomi's GetApps install referrer listener (com.miui.referrer.api; see
// GetAppsReferrerClient.kt); written from the served AppsFlyer SDK's implementation of it.
package com.miui.referrer.api

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
    fun onGetAppsServiceDisconnected()
}
