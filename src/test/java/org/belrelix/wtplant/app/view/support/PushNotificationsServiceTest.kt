/*
 * Starts PushNotificationsService directly under Robolectric, with an intent whose extras carry
 * the push's data, and reads what the NotificationManager's shadow has collected. push() polls for
 * posted notifications and runs the main looper between tries. When its tries run out, it returns
 * whatever is there. One test checks the weather notification's channel, title and tap intent. The
 * other checks that a push on another channel, or without the title key, posts nothing.
 */
package org.belrelix.wtplant.app.view.support

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/** A push message reaches the program's messaging service as the messaging stand-in delivers it. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsServiceTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = stopApp()

    private fun push(vararg data: Pair<String, String>): List<android.app.Notification> {
        val intent = Intent(app, PushNotificationsService::class.java)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // The service is created and then given one start command, with flags 0 and start id 1,
        // carrying the intent's extras.
        Robolectric.buildService(PushNotificationsService::class.java, intent).create().startCommand(0, 1)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // There are up to 100 tries, with a 20 ms sleep and a looper run between them. The loop
        // returns as soon as any notification is posted, so a later second one would be missed.
        repeat(100) {
            if (manager.allNotifications.isNotEmpty()) return manager.allNotifications
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // An empty list comes back only after every try has run, so each push expected to post
        // nothing takes the full wait.
        return manager.allNotifications
    }

    @Test
    fun `a weather push posts its notification, whose tap opens the main screen on that channel`() {
        val notifications = push(
            "gcm.notification.title" to "Weather",
            NotificationChannels.KEY_ANDROID_CHANNEL_ID to NotificationChannels.WEATHER_CHANNEL_ID,
        )

        val notification = notifications.single()
        assertEquals(NotificationChannels.WEATHER_CHANNEL_ID, notification.channelId)
        // The title is the app's own string resource, not the push's title value.
        assertEquals(app.getString(R.string.weather_update_notification_title), shadowOf(notification).contentTitle)
        // The notification's PendingIntent shadow keeps the intent the tap would send.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        // The push's channel id must be carried on into the tap intent.
        assertEquals(NotificationChannels.WEATHER_CHANNEL_ID, tap.getStringExtra(NotificationChannels.KEY_ANDROID_CHANNEL_ID))
    }

    @Test
    fun `a push without the weather channel or without a notification posts nothing`() {
        assertTrue(push("gcm.notification.title" to "Hello", NotificationChannels.KEY_ANDROID_CHANNEL_ID to "other").isEmpty())
        // This push has the weather channel but no title key, and it must still post nothing.
        assertTrue(push(NotificationChannels.KEY_ANDROID_CHANNEL_ID to NotificationChannels.WEATHER_CHANNEL_ID).isEmpty())
    }
}
