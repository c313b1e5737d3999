/*
 * Turns reminder alarm broadcasts into plant care notifications. onReceive accepts only intents
 * built by createIntent, whose action and reminder-id extra it checks and reads, and keeps the
 * broadcast alive with goAsync while an IO coroutine does the work. In vacation mode the reminder
 * is handed straight to ReminderCompleteBroadcastReceiver and nothing is shown. Otherwise
 * sendNotification loads the reminder and its plant and builds the title and text from resources
 * in the user's chosen language. It then attaches a complete action and an open-app intent, tries
 * a Glide-loaded plant image as the large icon with the launcher icon as fallback, and posts the
 * notification under the reminder id.
 */
package org.belrelix.wtplant.app.view.support

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.belrelix.wtplant.app.data.datasources.model.toRect
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.SelectedLang
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.SpecialDesc
import org.belrelix.wtplant.app.glide.cropRegion
import org.belrelix.wtplant.app.repository.IFavoriteRepositoryLight
import org.belrelix.wtplant.app.repository.ILangRepository
import org.belrelix.wtplant.app.repository.IReminderRepositoryLight
import org.belrelix.wtplant.app.repository.IVacationModeRepositoryLight
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.util.extensions.getResources
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import timber.log.Timber

class ReminderAlarmReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * The IO dispatcher is what lets the blocking Glide get() in sendNotification run off the main
     * thread; SupervisorJob keeps one failed launch from cancelling the scope for later ones.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val reminderRepository: IReminderRepositoryLight by inject()
    private val favoriteRepository: IFavoriteRepositoryLight by inject()
    private val vacationModeRepository: IVacationModeRepositoryLight by inject()
    private val langRepository: ILangRepository by inject()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == REMINDER_ACTION) {
            // A missing extra yields -1, which is passed on unchanged to the vacation path or to
            // the repository lookup.
            val reminderId = intent.getLongExtra(EXTRA_REMINDER_ID, -1)
            // The broadcast is held until the notification or the silent completion is sent.
            val pendingResult = goAsync()
            // invokeOnCompletion fires on normal completion, failure or cancellation alike, so
            // pendingResult.finish() runs on every path and the async broadcast is always
            // released.
            scope.launch {
                val isVacationMode = vacationModeRepository.isVacationMode()
                Timber.d("onReceive: reminderId=$reminderId isVacationMode=$isVacationMode process=${Application.getProcessName()}")
                if (isVacationMode) {
                    // Vacation mode skips the notification entirely and completes the reminder
                    // through a broadcast, passing true as the third argument where the
                    // notification's own complete action leaves it out.
                    sentSilentCompleteReminderBroadcast(context, reminderId)
                } else {
                    val selectedLang = langRepository.getSelectedLang()
                    // These resources drive the type name and body text, so they follow the user's
                    // selected language rather than the device locale.
                    val resources = context.getResources(SelectedLang.User(selectedLang))
                    sendNotification(reminderId, context, resources)
                }
            }.invokeOnCompletion { pendingResult.finish() }
        }
    }

    private fun sentSilentCompleteReminderBroadcast(context: Context, reminderId: Long) {
        val completeIntent = ReminderCompleteBroadcastReceiver.createIntent(context, reminderId, true)
        context.sendBroadcast(completeIntent)
    }

    private suspend fun sendNotification(reminderId: Long, context: Context, resources: Resources) {
        // Returns without posting anything when the reminder is not found, is disabled, or its
        // plant cannot be loaded.
        val reminder = reminderRepository.reminderById(reminderId) ?: return

        if (!reminder.isEnabled) return

        val favoriteLocalId = reminder.favoriteLocalId ?: ""
        val plant: MyPlantWithImageAndFolder =
            favoriteRepository.getPlantWithImageAndFolderByLocalId(favoriteLocalId) ?: return

        val notificationManager = context.getSystemService(NotificationManager::class.java)
        val plantName = plant.plantName ?: context.getString(R.string.reminder_your_plant)
        // With a plant named "Fern" and a WATERING reminder, the title is "Fern: " followed by the
        // localized R.string.watering text.
        val contentTitle = plantName + ": " + getTypeName(resources, reminder)
        val contentText = getContentTextByReminder(resources, reminder)

        val noteBuilder = NotificationCompat.Builder(context, "reminder_notification_channel_01")
        noteBuilder.addAction(getCompletionNotificationAction(context, reminder))
        noteBuilder.setSmallIcon(R.drawable.ic_notification_icon_cactus)
        noteBuilder.setColor(ContextCompat.getColor(context, R.color.primaryColor))
        noteBuilder.setContentTitle(contentTitle)
        noteBuilder.setContentText(contentText)
        noteBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
        noteBuilder.setDefaults(NotificationCompat.DEFAULT_ALL)
        noteBuilder.setContentIntent(getContentPendingIntent(context, reminder))
        noteBuilder.setAutoCancel(true)
        noteBuilder.setPriority(NotificationCompat.PRIORITY_MAX)

        var largeIcon: Bitmap? = null
        var featureTarget: FutureTarget<Bitmap>? = null

        try {
            val featureImageSource = plant.mainImageSource

            if (featureImageSource != null) {
                val requestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(featureImageSource.middleSizePath)

                // Only local images carry a crop region, so only they get cropRegion applied
                // before loading.
                if (featureImageSource is ImageSource.Local) {
                    requestBuilder.cropRegion(featureImageSource.cropRegion?.toRect())
                }

                featureTarget = requestBuilder.submit()

                // get() blocks until Glide finishes or throws; any failure lands in the catch
                // below and falls back to the launcher icon.
                largeIcon = featureTarget.get()
                // The loaded bitmap is tagged as sRGB, matching the color space vectorToBitmap
                // gives the fallback icon.
                largeIcon?.setColorSpace(ColorSpace.get(ColorSpace.Named.SRGB))

                if (largeIcon == null) {
                    largeIcon = context.vectorToBitmap(R.mipmap.ic_launcher)
                }
            } else {
                largeIcon = context.vectorToBitmap(R.mipmap.ic_launcher)
            }
        } catch (e: Exception) {
            Timber.e(e, "Glide can't load bitmap")
            largeIcon = context.vectorToBitmap(R.mipmap.ic_launcher)
        }

        // vectorToBitmap can return null, in which case the notification is posted without a large
        // icon.
        largeIcon?.let { bitmap ->
            noteBuilder.setLargeIcon(bitmap)
        }

        // The reminder channel is created on every call, before notify posts to it.
        NotificationChannels.createRemindersChannel(context)
        // The notification id is the reminder id truncated to Int, so a later alarm for the same
        // reminder replaces its earlier notification instead of stacking a new one.
        notificationManager.notify(reminderId.toInt(), noteBuilder.build())

        // The Glide target is cleared only after notify, once the notification has been built with
        // the bitmap.
        featureTarget?.let {
            Glide.with(context).clear(it)
        }
    }

    private fun getCompletionNotificationAction(
        context: Context,
        reminder: PlantReminder
    ): NotificationCompat.Action {
        val completeIntent = ReminderCompleteBroadcastReceiver
            .createIntent(
                context,
                reminder.id,
            )
        // Using the reminder id as request code keeps each reminder's complete action a separate
        // PendingIntent, so one reminder's intent does not overwrite another's.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            reminder.id.toInt(),
            completeIntent,
            PendingIntent.FLAG_IMMUTABLE,
        )
        return NotificationCompat.Action(
            null,
            context.getString(R.string.reminder_complete),
            pendingIntent,
        )
    }

    private fun getContentPendingIntent(context: Context, reminder: PlantReminder): PendingIntent {
        // Set a pending intent that will open the page when the notification is clicked
        val intent = Intent(context, MainActivity::class.java)
        // Starts MainActivity in a new task and clears any existing task, so the app opens fresh
        // on the reminders screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // The reminder URI in the intent data makes each reminder's intent distinct under
        // Intent.filterEquals, which ignores extras.
        intent.data = createReminderUri(reminderId = reminder.id)

        intent.putExtra("push_notification", "open_reminders")
        // Passes the enum name of the reminder type so the opened screen can use it as a hint.
        intent.putExtra("open_plant_reminder_type_hint", reminder.reminderType.name)

        return PendingIntent.getActivity(
            /* context = */ context,
            /* requestCode = */
            reminder.id.toInt(),
            /* intent = */ intent,
            /* flags = */ PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun getContentTextByReminder(resources: Resources, reminder: PlantReminder): String {
        return when (reminder.reminderType) {
            ReminderTypeDomain.MISTING -> {
                getRandomTextValue(resources, R.array.misting_text_arr)
            }
            ReminderTypeDomain.WATERING -> {
                getRandomTextValue(resources, R.array.watering_text_arr)
            }
            ReminderTypeDomain.ROTATING -> {
                getRandomTextValue(resources, R.array.rotating_text_arr)
            }
            ReminderTypeDomain.FEEDING -> {
                getRandomTextValue(resources, R.array.feeding_text_arr)
            }
            ReminderTypeDomain.SPECIAL -> {
                // A custom description takes priority; otherwise the special description is used,
                // and a null or unlisted SpecialDesc maps to R.string.empty_string.
                reminder.customDesc ?: getSpecialDescription(resources, reminder.specialDesc)
            }
        }
    }

    private fun getSpecialDescription(resources: Resources, specialType: SpecialDesc?) = resources.getString(
        when (specialType) {
            SpecialDesc.CHECK_PLANT_HEALTH -> R.string.reminders_desc_check_plant
            SpecialDesc.PRUNING -> R.string.reminders_desc_pruning
            SpecialDesc.REPOTTING -> R.string.reminders_desc_repotting
            SpecialDesc.CHECK_LEAVES -> R.string.reminders_desc_check_leaves
            SpecialDesc.CHECK_ROOTS -> R.string.reminders_desc_check_roots
            SpecialDesc.BUY_TOOLS -> R.string.reminders_desc_buy_tools
            else -> R.string.empty_string
        }
    )

    private fun getTypeName(resources: Resources, reminder: PlantReminder) =
        resources.getString(
            when (reminder.reminderType) {
                ReminderTypeDomain.MISTING -> R.string.misting
                ReminderTypeDomain.WATERING -> R.string.watering
                ReminderTypeDomain.ROTATING -> R.string.rotating
                ReminderTypeDomain.FEEDING -> R.string.feeding
                ReminderTypeDomain.SPECIAL -> R.string.special
            }
        )

    /**
     * random() picks uniformly among the array entries and throws NoSuchElementException if the
     * array is empty.
     */
    private fun getRandomTextValue(resources: Resources, textArr: Int): String {
        // getStringArray - визуалки возвращает массив строк, выбираем случайный элемент
        val contentTextArray = resources.getStringArray(textArr)
        return contentTextArray.random()
    }

    private fun createReminderUri(reminderId: Long): Uri {
        return Uri.Builder()
            .scheme("wtplant")
            .path("reminder")
            .path(reminderId.toString())
            .build()
    }

    companion object {
        /**
         * Both constants are shared by createIntent and onReceive, so changing either keeps sender
         * and receiver in step.
         */
        private const val REMINDER_ACTION = "REMINDER_NOTIFICATION"
        private const val EXTRA_REMINDER_ID = "REMINDER_ID"

        /**
         * Creates an intent that will execute the ReminderAlarmReceiver
         */
        fun createIntent(context: Context, reminderId: Long): Intent {
            // The explicit component delivers the intent only to this receiver; the action set
            // next is what onReceive checks before doing anything.
            val intent = Intent(context, ReminderAlarmReceiver::class.java)
            intent.action = REMINDER_ACTION
            intent.putExtra(EXTRA_REMINDER_ID, reminderId)
            return intent
        }
    }

    /**
     * Renders the drawable at its intrinsic size into a new sRGB bitmap, returning null if the
     * drawable cannot be loaded.
     */
    private fun Context.vectorToBitmap(drawableId: Int): Bitmap? {
        val vectorDrawable = ContextCompat.getDrawable(this, drawableId) ?: return null
        val bitmap = createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
        ).apply { setColorSpace(ColorSpace.get(ColorSpace.Named.SRGB)) }
        val canvas = Canvas(bitmap)
        vectorDrawable.apply {
            // Bounds match the whole canvas so the drawable fills the bitmap exactly.
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
        }
        return bitmap
    }
}
