// Stand-in for Xiaomi's GetApps install referrer details (com.miui.referrer.api; see
// GetAppsReferrerClient.kt); written from the served AppsFlyer SDK's calls. The client never
// connects here, so no instance is ever handed out.
package com.miui.referrer.api

class GetAppsReferrerDetails internal constructor(
    val installReferrer: String,
    val installVersion: String,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
)
