/*
 * Turns a reminder alarm broadcast into a system notification for the plant it belongs to, and
 * asks the reminder repository to move that reminder's next time forward. onReceive holds the
 * broadcast open with goAsync, then starts two coroutines in one IO scope. The first updates the
 * schedule. The second loads the reminder and its favorite, builds the title and a random text,
 * loads the plant image through Glide with a launcher-icon fallback, and posts the notification.
 * Both coroutines are children of one Job, and the broadcast is finished only when that Job
 * completes.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorSpace
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.model.PlantReminder
import org.belrelix.wtplant.database.model.ReminderType
import org.belrelix.wtplant.database.model.getFavoriteName
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.getMainImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FavoriteRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ReminderRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.glide.cropRegion
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.EMPTY_STRING
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.MainActivity

/**
 * Gets its repositories from Koin, so Koin must be started before any alarm is delivered.
 */
class ReminderAlarmReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Parent of every coroutine this receiver launches; onReceive completes it and waits on it
     * before releasing the broadcast.
     */
    private val job = Job()
    /**
     * The IO dispatcher keeps the repository calls and the blocking Glide get off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)

    private val reminderRepository: ReminderRepository by inject()
    private val favoriteRepository: FavoriteRepository by inject()

    private fun createReminderUri(reminderId: Long): Uri {
        return Uri.Builder()
            .scheme("wtplant")
            .path("reminder")
            .path(reminderId.toString())
            .build()
    }

    /**
     * Picks one of the first four strings in the array for the type, so each array needs at least
     * four entries or the indexing throws.
     */
    private fun getRandomTextByType(context: Context, reminderType: ReminderType): String {
        val defaultResources = context.resources
        val textArray = when (reminderType) {
            ReminderType.WATERING -> defaultResources.getStringArray(R.array.watering_text_arr)
            ReminderType.MISTING -> defaultResources.getStringArray(R.array.misting_text_arr)
            ReminderType.FEEDING -> defaultResources.getStringArray(R.array.feeding_text_arr)
            ReminderType.ROTATING -> defaultResources.getStringArray(R.array.rotating_text_arr)
        }
        // The upper bound is exclusive, so the index is 0 to 3.
        val randomNumber = Random.nextInt(0, 4)
        return textArray[randomNumber]
    }

    private fun getTypeName(context: Context, reminderType: ReminderType): String {
        val resId = when (reminderType) {
            ReminderType.WATERING -> R.string.watering
            ReminderType.MISTING -> R.string.misting
            ReminderType.FEEDING -> R.string.feeding
            ReminderType.ROTATING -> R.string.rotating
        }
        return context.getString(resId)
    }

    /**
     * Returns without posting anything when the lookup is not a success, when the reminder is
     * null, or when no favorite matches its local id.
     */
    private fun sendNotification(reminderId: Long, context: Context) {
        scope.launch {
            val reminderResult = reminderRepository.getReminderById(reminderId)
            if (reminderResult is DataResult.Success) {
                val reminder = reminderResult.data as PlantReminder? ?: return@launch
                // A reminder with no favorite id is looked up with the empty string.
                val favorite = favoriteRepository.getFavoriteWithLocalImageByLocalId(
                    reminder.favoriteLocalId ?: EMPTY_STRING
                ) ?: return@launch

                // Opens the activity in a fresh task, with the reminder URI and extras that tell
                // it to show the yard and which reminder type to hint.
                val notificationIntent = Intent(context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    data = createReminderUri(reminderId)
                    putExtra("open_my_yard", true)
                    putExtra("open_my_yard_reminder_type_hint", reminder.reminderType)
                }
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The generic name is used only when both the common and custom names are null or
                // empty; otherwise getFavoriteName picks the name.
                val plantName = if (favorite.commonName.isNullOrEmpty()) {
                    if (favorite.customName.isNullOrEmpty()) {
                        context.getString(R.string.reminder_your_plant)
                    } else {
                        favorite.getFavoriteName()
                    }
                } else {
                    favorite.getFavoriteName()
                }
                // For example, a plant named Fern with a watering reminder gets the title "Fern: "
                // followed by the watering string.
                val notificationTitle = plantName + ": " + getTypeName(context, reminder.reminderType)
                val notificationText = getRandomTextByType(context, reminder.reminderType)
                val pendingIntent =
                    PendingIntent.getActivity(context, 0, notificationIntent, 0)
                val notificationBuilder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)

                notificationBuilder
                    .setSmallIcon(R.drawable.ic_notification_icon_cactus)
                    .setColor(context.getColor(R.color.primaryColor))
                    .setContentTitle(notificationTitle)
                    .setContentText(notificationText)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(notificationText))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_MAX)

                // Declared outside the try so the request can still be cleared after the
                // notification is posted.
                var target: FutureTarget<Bitmap>? = null
                // Falls back to the launcher icon when the plant image can't be loaded
                val bm = try {
                    val imageSource = favorite.getMainImageSource()
                    target = imageSource?.let {
                        val request = Glide.with(context).asBitmap().load(it.middleSizePath)
                        // Only local sources carry a crop region, and it is applied before the
                        // request is submitted.
                        if (it is ImageSource.Local) {
                            request.cropRegion(it.cropRegion)
                        }
                        request.submit()
                    }
                    // get blocks until Glide delivers or fails, and a failure throws into the
                    // catch; the result is null when the favorite has no main image source.
                    val bitmap = target?.get()
                    // On Android Q and above the loaded bitmap is tagged as sRGB, the same as the
                    // fallback icon built in vectorToBitmap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && bitmap != null) {
                        bitmap.colorSpace = ColorSpace.get(ColorSpace.Named.SRGB)
                    }
                    bitmap ?: context.vectorToBitmap(R.mipmap.ic_launcher)
                } catch (e: Exception) {
                    // Any exception from image loading is logged and replaced by the launcher
                    // icon; bm is null only if that drawable can't be loaded either.
                    Log.e("ReminderAlarmReceiver", "Glide can't load bitmap", e)
                    val icon: Bitmap? =
                        context.vectorToBitmap(R.mipmap.ic_launcher)
                    icon
                }

                if (bm != null) {
                    var scaled = bm
                    // Below Android 8.1 the large icon is shrunk to the compat maximum width and
                    // height, keeping its aspect ratio.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                        val notificationSmallIconSize =
                            context.resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width)
                        val notificationSmallIconSize2 =
                            context.resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height)
                        if (bm.width > notificationSmallIconSize || bm.height > notificationSmallIconSize2) {
                            // The smaller ratio makes both sides fit, and max(1, …) guards against
                            // a zero side. Example: limits of 256x256 and a 1024x512 bitmap give
                            // min(0.25, 0.5) = 0.25, so the result is 256x128.
                            val scale = min(
                                notificationSmallIconSize.toDouble() / max(1, bm.width).toDouble(),
                                notificationSmallIconSize2.toDouble() / max(1, bm.height).toDouble()
                            )
                            // ceil rounds up, so any positive scaled side stays at least one
                            // pixel.
                            scaled = Bitmap.createScaledBitmap(
                                bm,
                                ceil(bm.width * scale).toInt(),
                                ceil(bm.height * scale).toInt(),
                                true
                            )
                        }
                    }
                    notificationBuilder.setLargeIcon(scaled)
                }

                // Channels exist only on Android 8.0 and above, and there the channel's sound,
                // vibration and importance govern the alert rather than the builder's defaults and
                // priority.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationBuilder.setChannelId(NOTIFICATION_CHANNEL)

                    val ringtoneManager =
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()

                    val importance = NotificationManager.IMPORTANCE_HIGH
                    val channel =
                        NotificationChannel(NOTIFICATION_CHANNEL, NOTIFICATION_NAME, importance)

                    channel.enableLights(true)
                    channel.lightColor = Color.GREEN
                    channel.enableVibration(true)
                    channel.vibrationPattern = longArrayOf(100, 200)
                    channel.setSound(ringtoneManager, audioAttributes)
                    // Creating a channel again with an existing id leaves its sound, vibration and
                    // importance unchanged, so edits to these settings do not reach users who
                    // already have the channel.
                    notificationManager.createNotificationChannel(channel)
                }

                val notification = notificationBuilder.build()
                // The reminder id, narrowed to Int, becomes the notification id, so a later alarm
                // for the same reminder replaces the earlier notification.
                notificationManager.notify(reminderId.toInt(), notification)
                // Releases the Glide request once the notification has been built and posted.
                target?.let { Glide.with(context).clear(it) }
            }
        }
    }

    /**
     * Launched in the shared scope, so the broadcast is not released until this update ends.
     */
    private fun updateNextPreviousReminderTime(reminderId: Long) {
        scope.launch {
            reminderRepository.updateReminderNextTime(reminderId)
        }
    }

    /**
     * Draws the drawable into an ARGB_8888 bitmap at its intrinsic size, and returns null when the
     * resource can't be loaded.
     */
    private fun Context.vectorToBitmap(drawableId: Int): Bitmap? {
        val drawable = getDrawable(drawableId) ?: return null
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888,
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bitmap.colorSpace = ColorSpace.get(ColorSpace.Named.SRGB)
        }
        val canvas = Canvas(bitmap)
        // The bounds must match the canvas; otherwise the drawable draws at its own bounds, which
        // may be empty.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            REMINDER_ACTION -> {
                // A missing extra gives -1, which then goes through both calls like any other id.
                val reminderId = intent.getLongExtra(EXTRA_REMINDER_ID, -1)
                // Both calls launch separate coroutines, so the next-time update and the
                // notification run with no fixed order between them. The broadcast is held until
                // both have ended.
                val pendingResult = goAsync()
                updateNextPreviousReminderTime(reminderId)
                sendNotification(reminderId, context)
                // complete moves the Job to its completing state, and it finishes only after both
                // launched children end.
                job.complete()
                // Because it is registered after complete, the handler runs once both children
                // have ended, or at once if they already have.
                job.invokeOnCompletion { pendingResult.finish() }
            }
            else -> { return }
        }
    }

    /**
     * onReceive acts only on intents with REMINDER_ACTION and reads the id under
     * EXTRA_REMINDER_ID; any other action returns at once.
     */
    companion object {
        const val EXTRA_REMINDER_ID = "REMINDER_ID"
        const val NOTIFICATION_CHANNEL = "reminder_notification_channel_01"
        const val NOTIFICATION_NAME = "reminder_notification"
        const val REMINDER_ACTION = "REMINDER_NOTIFICATION"
    }
}
