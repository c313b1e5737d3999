/*
 * Contract for passing Firebase messaging callbacks, a token refresh or a received push, to
 * Iterable.
 */
package org.belrelix.wtplant.app.analytics

import android.content.Context

import com.google.firebase.messaging.RemoteMessage

public interface IIterableAnalyticsMessagingManager {
    public fun handleTokenRefresh()
    public fun handleMessageReceived(context: Context, remoteMessage: RemoteMessage)
}
