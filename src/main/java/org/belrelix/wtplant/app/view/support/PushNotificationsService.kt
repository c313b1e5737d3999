/*
 * Handles Firebase Cloud Messaging callbacks for the app. A new token only starts the token
 * repository's update work; the token value itself is not passed on. Every incoming message is
 * logged. Those with a notification payload whose data names the weather channel become a local
 * weather notification with fixed title and body strings. Tapping that notification opens
 * MainActivity in a fresh task, with the channel id as an extra.
 */
package org.belrelix.wtplant.app.view.support

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.belrelix.wtplant.app.repository.IPushNotificationsTokenRepository
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import androidx.core.app.NotificationCompat
import timber.log.Timber

class PushNotificationsService : FirebaseMessagingService(), KoinComponent {

    private val pushNotificationsTokenRepository: IPushNotificationsTokenRepository by inject()

    //*************** PUBLIC **************//

    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate: process=${Application.getProcessName()}")
        // Makes sure the weather channel exists as soon as the service starts, before any message
        // arrives.
        NotificationChannels.createWeatherChannel(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
    }

    override fun onNewToken(token: String) {
        Timber.d("onNewToken: process=${Application.getProcessName()}")
        pushNotificationsTokenRepository.startUpdateTokenWork()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val notification = message.notification
        val data = message.data
        val processName = Application.getProcessName()
        Timber.d("onMessageReceived: notification=$notification data=$data process=$processName")
        // Only messages with a non-null notification and the weather channel id in their data post a local
        // notification; all others are only logged.
        if (
            message.notification != null
            && message.data[NotificationChannels.KEY_ANDROID_CHANNEL_ID] == NotificationChannels.WEATHER_CHANNEL_ID
        ) {
            sendWeatherNotification()
        }
    }

    //*************** PRIVATE **************//

    private fun sendWeatherNotification() {
        Timber.d("sendWeatherNotification")
        // Called again just before posting. The helper does nothing when the channel already
        // matches, so this costs little and covers a channel that is missing.
        NotificationChannels.createWeatherChannel(this)

        val notificationTitle = getString(R.string.weather_update_notification_title)
        val notificationBody = getString(R.string.weather_update_notification_body)

        val notification = NotificationCompat.Builder(applicationContext, NotificationChannels.WEATHER_CHANNEL_ID).apply {
            setSmallIcon(R.drawable.ic_notification_icon_cactus)
            setContentTitle(notificationTitle)
            setContentText(notificationBody)
            setDefaults(Notification.DEFAULT_ALL)
            setAutoCancel(true)
            setContentIntent(getContentIntent(channelId = NotificationChannels.WEATHER_CHANNEL_ID))
        }.build()

        val notificationManager = getSystemService(NotificationManager::class.java)
        // A fixed id of 0 means each weather notification replaces the one before it instead of
        // stacking.
        notificationManager.notify(0, notification)
    }

    private fun getContentIntent(channelId: String): PendingIntent {
        val intent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK drops any activities already in the task, so
            // MainActivity starts as its only root.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra(NotificationChannels.KEY_ANDROID_CHANNEL_ID, channelId)
        }
        // Request code 0 and an intent that differs only in extras mean the same PendingIntent is
        // reused for every notification. FLAG_IMMUTABLE stops other apps from changing its intent
        // and is required on newer Android targets.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }
}
