/*
 * Supplies the rows of a home-screen widget list that shows today's enabled plant reminders.
 * onDataSetChanged blocks while it reads the current reminders from the repository and fetches
 * each one again together with its plant. It sorts them, keeps only those due today and stores
 * them in _items. getCount, getViewAt and getItemId all index that list, so each refresh replaces
 * what they see. getViewAt builds each row on the calling thread, including a blocking Glide image
 * load. It gives the snooze and complete buttons fill-in intents that differ only in action type.
 */
package org.belrelix.wtplant.app.widget.reminders

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.os.bundleOf
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.data.datasources.model.toRect
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.reminder.ReminderWithMyPlantImaged
import org.belrelix.wtplant.app.glide.cropRegion
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.utils.isToday
import org.belrelix.wtplant.app.view.objectinfo.model.ReminderTypeUi
import org.belrelix.wtplant.app.view.objectinfo.model.toReminderTypeUi
import org.belrelix.wtplant.app.view.plants.reminders.model.getImageUi
import org.belrelix.wtplant.app.view.plants.reminders.model.toTextUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence
import org.belrelix.wtplant.app.view.util.extensions.views.ImageSizeUi
import org.belrelix.wtplant.app.view.util.extensions.views.imagePath
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import timber.log.Timber

class RemindersListWidgetRemoteViewsFactory(
    private val context: Context,
    private val intent: Intent,
    private val reminderRepository: IReminderRepository,
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Replaced as a whole on every onDataSetChanged. Positions passed to getViewAt and getItemId
     * must fall within the list from the most recent refresh.
     */
    private var _items: List<WidgetPlantReminderUi> = emptyList()

    init {
        // Read only for logging. When the extra is absent, the value is INVALID_APPWIDGET_ID.
        val appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        Timber.d("init: appWidgetId=$appWidgetId")
    }

    override fun onCreate() {
        Timber.d("onCreate")
    }

    override fun onDataSetChanged() {
        // runBlocking bridges the suspending repository into this non-suspend callback, and
        // first() takes just the flow's current snapshot. A reminder whose joined lookup returns
        // null is dropped. Sorting is by type ordinal first and time second: a lower-ordinal type
        // at 18:00 comes before a higher one at 9:00, and two reminders of the same type at 9:00
        // and 18:00 keep that order. The final mapNotNull drops reminders not due today without
        // changing that order.
        runBlocking {
            _items = reminderRepository.allRemindersFromFlow(Calendar.getInstance())
                .first()
                .filter { it.isEnabled }
                .filter { !it.isDeleted }
                .mapNotNull { reminderRepository.getReminderWithPlantById(it.id) }
                .sortedWith(
                    compareBy<ReminderWithMyPlantImaged>(
                        { it.reminderType.ordinal },
                        { it.remindTime }
                    )
                )
                .mapNotNull { it.toWidgetReminderUiOrNull() }
        }
        Timber.d("onDataSetChanged: thread=${Thread.currentThread().name} _items=${_items.map { it.reminderId }}")
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
    }

    override fun getCount(): Int = _items.size

    override fun getViewAt(position: Int): RemoteViews = _items[position].let { reminder ->
        RemoteViews(context.packageName, R.layout.widget_list_item_reminder)
            .apply {
                setTextViewText(R.id.reminder_name, reminder.name)
                // Only SPECIAL rows show the reminder's own description, falling back to the type
                // name when it is null. Every other type shows the type name even if a custom
                // description exists.
                if (reminder.type == ReminderTypeUi.SPECIAL) {
                    val description = reminder.description
                        ?.toCharSequence(context)
                        ?: reminder.type.reminderName.toCharSequence(context)

                    setTextViewText(R.id.reminder_type_name, description)
                } else {
                    setTextViewText(
                        R.id.reminder_type_name,
                        reminder.type.reminderName.toCharSequence(context)
                    )
                }
                setTextColor(
                    R.id.reminder_type_name,
                    context.getColor(reminder.type.colorResId)
                )
                setImageViewResource(
                    R.id.reminder_type_icon,
                    reminder.type.iconResId
                )
                // submit().get() waits for the decoded bitmap. Any exception, including the one
                // loadImage raises for NoImage, falls into the catch so the row shows dark_oval
                // instead.
                try {
                    Glide.with(context)
                        .asBitmap()
                        .loadImage(reminder.image)
                        .centerCrop()
                        .submit()
                        .get()
                        .also { bitmap ->
                            setImageViewBitmap(R.id.plant_image, bitmap)
                        }
                } catch (e: Exception) {
                    Timber.w(e, "Glide can't load bitmap")
                    setImageViewResource(
                        R.id.plant_image,
                        R.drawable.dark_oval
                    )
                }

                // The widget host merges each fill-in intent into the list's template pending
                // intent. Both buttons send the same reminder id and plant name, and only
                // EXTRA_ACTION_TYPE tells snooze from complete.
                setOnClickFillInIntent(
                    R.id.snooze,
                    Intent().putExtras(bundleOf(
                        "org.belrelix.wtplant.app.widget.reminder.EXTRA_REMINDER_ID" to reminder.reminderId,
                        "org.belrelix.wtplant.app.widget.reminder.EXTRA_PLANT_NAME" to reminder.name,
                        "org.belrelix.wtplant.app.widget.reminder.EXTRA_ACTION_TYPE" to
                            "org.belrelix.wtplant.app.widget.reminder.ACTION_TYPE_SNOOZE",
                    ))
                )
                setOnClickFillInIntent(
                    R.id.complete,
                    Intent().putExtras(bundleOf(
                        "org.belrelix.wtplant.app.widget.reminder.EXTRA_REMINDER_ID" to reminder.reminderId,
                        "org.belrelix.wtplant.app.widget.reminder.EXTRA_PLANT_NAME" to reminder.name,
                        "org.belrelix.wtplant.app.widget.reminder.EXTRA_ACTION_TYPE" to
                            "org.belrelix.wtplant.app.widget.reminder.ACTION_TYPE_COMPLETE",
                    ))
                )
            }
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * Because hasStableIds returns true, the reminder id identifies a row across refreshes rather
     * than its position.
     */
    override fun getItemId(position: Int): Long = _items[position].reminderId

    override fun hasStableIds(): Boolean = true

    /**
     * Maps each ImageUi kind to a Glide load source. NoImage throws IllegalStateException through
     * error, which getViewAt catches.
     */
    private fun RequestBuilder<Bitmap>.loadImage(image: ImageUi): RequestBuilder<Bitmap> = when (image) {
        is ImageUi.NoImage -> error("Can't make no NoImage bitmap")
        is ImageUi.ImageComplex -> {
            val imageSource = image.imageSource
            // Uses the MIDDLE size path. The crop region is applied only to Local sources that
            // define one.
            load(imageSource.imagePath(ImageSizeUi.MIDDLE)).also { builder ->
                // Local images may carry a region that has to be cut out of the decoded bitmap
                if (imageSource is ImageSource.Local && imageSource.cropRegion != null) {
                    builder.cropRegion(imageSource.cropRegion.toRect())
                }
            }
        }
        is ImageUi.ImageRemote -> load(image.url)
        is ImageUi.ImageId -> load(image.image)
    }
}

// Only reminders due today are shown in the widget
private fun ReminderWithMyPlantImaged.toWidgetReminderUiOrNull(): WidgetPlantReminderUi? {
    if (!remindTime.isToday()) {
        return null
    }
    // A missing plant name becomes an empty string. specialDesc takes precedence over customDesc,
    // and description stays null when both are null.
    return WidgetPlantReminderUi(
        reminderId = id,
        name = plantName ?: "",
        type = reminderType.toReminderTypeUi(),
        description = specialDesc?.toTextUi() ?: customDesc?.toTextUi(),
        image = getImageUi(),
    )
}
