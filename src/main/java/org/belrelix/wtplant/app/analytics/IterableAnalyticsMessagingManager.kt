/*
 * Forwards Firebase messaging callbacks to Iterable: a token refresh re-registers the device
 * through IterableApiManager, and a received message goes straight to the Iterable SDK's static
 * handler with the caller's context.
 */
package org.belrelix.wtplant.app.analytics

import android.content.Context

import com.iterable.iterableapi.IterableFirebaseMessagingService

import com.google.firebase.messaging.RemoteMessage

public class IterableAnalyticsMessagingManager(
    private val iterableManager: IterableApiManager
) : IIterableAnalyticsMessagingManager {

    public override fun handleTokenRefresh() {
        iterableManager.registerDeviceToken()
    }

    public override fun handleMessageReceived(context: Context, remoteMessage: RemoteMessage) {
        IterableFirebaseMessagingService.handleMessageReceived(context, remoteMessage)
    }
}
