/*
 * Creates the app's notification channels and holds their ids, plus the data key that push
 * messages use to name a channel. Each public create method passes a name resource and an id to
 * one shared helper. The helper registers the channel only when it is missing or its name differs,
 * so calling it at startup or before each notification is cheap. Every channel it creates gets
 * high importance, green lights, vibration and the default notification sound.
 */
package org.belrelix.wtplant.app.view.support

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

object NotificationChannels {
    const val REMINDERS_CHANNEL_ID = "reminder_notification_channel_01"
    const val ONBOARDING_CHANNEL_ID = "onboarding_push"
    const val WEATHER_CHANNEL_ID = "weather_updates"

    const val KEY_ANDROID_CHANNEL_ID = "android_channel_id"

    fun createOnboardingChannel(context: Context) {
        createNotificationChannel(
            context = context,
            channelNameRes = R.string.notification_channel_onboarding,
            channelId = ONBOARDING_CHANNEL_ID
        )
    }

    fun createRemindersChannel(context: Context) {
        createNotificationChannel(
            context = context,
            channelNameRes = R.string.notification_channel_reminders,
            channelId = REMINDERS_CHANNEL_ID
        )
    }

    fun createWeatherChannel(context: Context) {
        createNotificationChannel(
            context = context,
            channelNameRes = R.string.notification_channel_weather,
            channelId = WEATHER_CHANNEL_ID
        )
    }

    private fun createNotificationChannel(context: Context, channelNameRes: Int, channelId: String) {
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        val channelName = context.getString(channelNameRes)
        // A missing channel yields null, which never equals the name, so it is created. An
        // existing channel is re-registered only when the localized name has changed, for example
        // after a language switch. Calling createNotificationChannel with an existing id updates
        // that channel's name.
        if (notificationManager.getNotificationChannel(channelId)?.name?.toString() != channelName) {
            notificationManager.createNotificationChannel(
                getDefaultNotificationChannel(channelId = channelId, channelName = channelName),
            )
        }
    }

    private fun getDefaultNotificationChannel(
        channelId: String,
        channelName: String,
        importance: Int = NotificationManager.IMPORTANCE_HIGH,
    ): NotificationChannel {
        return NotificationChannel(channelId, channelName, importance).apply {
            enableLights(true)
            lightColor = Color.GREEN
            enableVibration(true)
            // Android reads this as a delay and then alternating on and off times: wait 100 ms,
            // then vibrate for 200 ms.
            vibrationPattern = longArrayOf(100, 200)
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            setSound(soundUri, AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build())
        }
    }
}
