/*
 * Decides whether to ask for the notifications permission from a persisted attempt counter and a
 * per-instance flag, and cancels shown notifications by id. Each check allows asking only when the
 * counter equals five and this instance has not asked yet. It then advances the counter at most
 * once per instance.
 */
package org.belrelix.wtplant.app.data.repository

import android.content.Context
import org.belrelix.wtplant.app.data.datasources.local.prefs.IPushNotificationsPrefsLocalDataSource
import org.belrelix.wtplant.app.repository.IPushNotificationsRepository
import androidx.core.app.NotificationManagerCompat

class PushNotificationsRepositoryImpl(
    private val context: Context,
    private val pushNotificationsPrefsLocalDataSource: IPushNotificationsPrefsLocalDataSource
) : IPushNotificationsRepository {

    /**
     * Set on the first check and never cleared, so later checks on this instance return false and
     * leave the counter alone.
     */
    private var askedPushNotificationsPermission = false

    override suspend fun canAskPushNotificationsPermission(): Boolean {
        val attemptNumber = pushNotificationsPrefsLocalDataSource
            .getAskNotificationsPermissionAttempt(EACH_FIVE_REQUEST)
        // Example: a stored 5 on the first check gives true and stores 1. A stored 3 gives false
        // and stores 4.
        val result = !askedPushNotificationsPermission && attemptNumber == EACH_FIVE_REQUEST
        incrementOrResetAskPushNotificationsPermissionAttempt(attemptNumber)
        return result
    }

    override fun cancelNotification(id: Int) {
        NotificationManagerCompat.from(context).cancel(id)
    }

    private suspend fun incrementOrResetAskPushNotificationsPermissionAttempt(attemptNumber: Int) {
        if (askedPushNotificationsPermission) return

        askedPushNotificationsPermission = true
        // The counter wraps back to 1 after every fifth request
        pushNotificationsPrefsLocalDataSource.setAskNotificationsPermissionAttempt(
            if (attemptNumber == EACH_FIVE_REQUEST) 1 else attemptNumber + 1
        )
    }

    companion object {
        private const val EACH_FIVE_REQUEST = 5
    }
}
