/*
 * Shows one onboarding reminder notification after a delay and records an analytics event saying
 * it was shown. The companion builds a one-time request delayed by the given number of minutes.
 * When it runs, doWork posts the notification and then calls the tracker. Tapping the notification
 * opens MainActivity in a fresh task, with the extra "push_notification" set to "open_onboarding".
 */
package org.belrelix.wtplant.app.data.workers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import org.belrelix.wtplant.app.analytics.trackers.onboarding.IOnboardingEventsTracker
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.support.NotificationChannels
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import java.util.concurrent.TimeUnit

class OnboardingPushWorker(
    private val appContext: Context,
    params: WorkerParameters,
    private val trackerOnboarding: IOnboardingEventsTracker
) : CoroutineWorker(appContext, params) {

    companion object {
        fun createOnboardingPushWorkRequest(delayInMinutes: Long): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<OnboardingPushWorker>()
                .setNetworkConstraints(false)
                .setInitialDelay(delayInMinutes, TimeUnit.MINUTES)
                .build()
        }
    }

    /**
     * Built again on each read. With request code 0 and no update flag, Android reuses an existing
     * matching PendingIntent, and extras do not count toward that match.
     */
    private val pendingIntent: PendingIntent
        get() {
            val intent = Intent(appContext, MainActivity::class.java)
            // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
            // drops any existing task so that MainActivity becomes its root.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("push_notification", "open_onboarding")
            return PendingIntent.getActivity(
                appContext,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }

    /**
     * There is no retry path. Once both calls return the work is finished, and an exception from
     * either one escapes doWork.
     */
    override suspend fun doWork(): Result {
        sendNotification()
        logShowNotification()
        return Result.success()
    }

    private fun logShowNotification() {
        trackerOnboarding.trackOnboardingShowPush()
    }

    private fun sendNotification() {
        // Runs before posting because on Android 8 and later a notification sent to a channel that
        // does not exist is not shown.
        NotificationChannels.createOnboardingChannel(appContext)
        NotificationCompat.Builder(appContext, "onboarding_push").apply {
            setSmallIcon(R.drawable.ic_notification_icon_cactus)
            setColor(appContext.getColor(R.color.primaryColor))
            setContentTitle(appContext.getString(R.string.notification_onboarding_push_title))
            setContentText(appContext.getString(R.string.notification_onboarding_push_message))
            // Defaults and priority only take effect below Android 8. On newer versions the
            // channel's importance settings apply instead.
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setContentIntent(pendingIntent)
            setChannelId("onboarding_push")
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_MAX)
        }.let {
            appContext
                .getSystemService(NotificationManager::class.java)
                .notify(0, it.build())
        }
    }
}
