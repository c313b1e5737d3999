// Stand-in for Iterable's IterableFirebaseMessagingService (see IterableApi.kt):
// handleMessageReceived tells whether a push message is Iterable's (its data carries the "itbl"
// payload) and so is taken by Iterable. The stand-in shows no Iterable notification.
package com.iterable.iterableapi

import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

open class IterableFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        @JvmStatic
        fun handleMessageReceived(context: Context, remoteMessage: RemoteMessage): Boolean =
            remoteMessage.data.containsKey("itbl")
    }
}
