/*
 * Shows a notification log as a RecyclerView list of section headers and five kinds of content
 * rows, and lets the user swipe some rows away. ListAdapter compares each newly submitted list
 * with the previous one using DIFF_CALLBACK. getItemViewType maps each item's subtype to a
 * view-type constant, onCreateViewHolder inflates the matching layout binding and hands it the
 * constructor callbacks, and onBindViewHolder casts the item to the holder's own type. Rows built
 * on RemovableViewHolder remember their bound item and expose a foreground view. When used with an
 * ItemTouchHelper, ListItemTouchCallback relies on these to slide only that view and to report
 * which item was swiped.
 */
package org.belrelix.wtplant.app.view.notifications.log

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.viewbinding.ViewBinding
import java.util.Locale
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.toStyledCharSequence
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemNotificationLogAppUpdateBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemNotificationLogAppWhatsNewBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemNotificationLogHeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemNotificationLogReminderCurrentBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemNotificationLogReminderExpiredBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemNotificationLogWeatherAlertBinding

/**
 * The four lambdas are the only way rows report user actions; the adapter never changes its own
 * list in response to them.
 */
class NotificationLogAdapter(
    private val onItemClick: (NotificationItemUi.ContentItemUi) -> Unit,
    private val onCurrentReminderSnooze: (NotificationItemUi.ContentItemUi.CurrentReminder) -> Unit,
    private val onCurrentReminderComplete: (NotificationItemUi.ContentItemUi.CurrentReminder) -> Unit,
    private val onExpiredReminderComplete: (NotificationItemUi.ContentItemUi.ExpiredReminder) -> Unit,
) : ListAdapter<NotificationItemUi, ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Decides how rows are matched and updated when a new list is submitted.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<NotificationItemUi> =
            object : DiffUtil.ItemCallback<NotificationItemUi>() {
                override fun areItemsTheSame(
                    oldItem: NotificationItemUi,
                    newItem: NotificationItemUi
                ): Boolean {
                    // Headers match each other by time and content items match by id, so a header
                    // and a content item are never the same row. Two content items of different
                    // subtypes that share an id are treated as the same row.
                    return if (oldItem is NotificationItemUi.Header
                        && newItem is NotificationItemUi.Header
                    ) {
                        oldItem.time == newItem.time
                    } else {
                        oldItem is NotificationItemUi.ContentItemUi &&
                                newItem is NotificationItemUi.ContentItemUi &&
                                oldItem.id == newItem.id
                    }
                }

                override fun areContentsTheSame(
                    oldItem: NotificationItemUi,
                    newItem: NotificationItemUi
                ): Boolean {
                    // Relies on the items' equals; any difference it detects makes the row be
                    // rebound.
                    return oldItem == newItem
                }
            }

        /**
         * Arbitrary but distinct ids; each must appear in both getItemViewType and
         * onCreateViewHolder.
         */
        private const val TYPE_HEADER = 99
        private const val TYPE_APP_UPDATE = 100
        private const val TYPE_APP_WHATS_NEW = 101
        private const val TYPE_CURRENT_REMINDER = 102
        private const val TYPE_EXPIRED_REMINDER = 103
        private const val TYPE_WEATHER_ALERT = 104
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Because this is a when expression with no else branch, adding a new NotificationItemUi
        // subtype will not compile until it is mapped here.
        return when (item) {
            is NotificationItemUi.Header -> TYPE_HEADER
            is NotificationItemUi.ContentItemUi.AppUpdate -> TYPE_APP_UPDATE
            is NotificationItemUi.ContentItemUi.AppWhatsNew -> TYPE_APP_WHATS_NEW
            is NotificationItemUi.ContentItemUi.CurrentReminder -> TYPE_CURRENT_REMINDER
            is NotificationItemUi.ContentItemUi.ExpiredReminder -> TYPE_EXPIRED_REMINDER
            is NotificationItemUi.ContentItemUi.WeatherAlert -> TYPE_WEATHER_ALERT
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each holder was created for the view type of the same position, so the cast in each
        // branch matches the item actually stored there.
        when (holder) {
            is HeaderViewHolder -> holder.bind(getItem(position) as NotificationItemUi.Header)
            is AppUpdateViewHolder -> holder.bind(getItem(position) as NotificationItemUi.ContentItemUi.AppUpdate)
            is AppWhatsNewViewHolder -> holder.bind(getItem(position) as NotificationItemUi.ContentItemUi.AppWhatsNew)
            is CurrentReminderViewHolder -> holder.bind(getItem(position) as NotificationItemUi.ContentItemUi.CurrentReminder)
            is ExpiredReminderViewHolder -> holder.bind(getItem(position) as NotificationItemUi.ContentItemUi.ExpiredReminder)
            is WeatherAlertViewHolder -> holder.bind(getItem(position) as NotificationItemUi.ContentItemUi.WeatherAlert)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Headers
            TYPE_HEADER -> HeaderViewHolder(ItemNotificationLogHeaderBinding.inflate(inflater, parent, false))
            // Items
            TYPE_APP_UPDATE -> AppUpdateViewHolder(ItemNotificationLogAppUpdateBinding.inflate(inflater, parent, false), onItemClick)
            TYPE_APP_WHATS_NEW -> AppWhatsNewViewHolder(ItemNotificationLogAppWhatsNewBinding.inflate(inflater, parent, false), onItemClick)
            TYPE_CURRENT_REMINDER -> CurrentReminderViewHolder(
                binding = ItemNotificationLogReminderCurrentBinding.inflate(inflater, parent, false),
                onItemClick = onItemClick,
                onSnooze = onCurrentReminderSnooze,
                onComplete = onCurrentReminderComplete,
            )
            TYPE_EXPIRED_REMINDER -> ExpiredReminderViewHolder(
                binding = ItemNotificationLogReminderExpiredBinding.inflate(inflater, parent, false),
                onItemClick = onItemClick,
                onComplete = onExpiredReminderComplete,
            )
            TYPE_WEATHER_ALERT -> WeatherAlertViewHolder(ItemNotificationLogWeatherAlertBinding.inflate(inflater, parent, false), onItemClick)

            else -> error("Unknown view type=$viewType")
        }
    }

    class HeaderViewHolder(
        private val binding: ItemNotificationLogHeaderBinding
    ) : ViewHolder(binding.root) {

        fun bind(item: NotificationItemUi.Header) {
            binding.tvTitle.setText(item.title)
        }
    }

    /**
     * Base class for rows that can be swiped away; ListItemTouchCallback recognises removable rows
     * only through this type.
     */
    abstract class RemovableViewHolder<T : ViewBinding>(val viewBinding: T) : ViewHolder(viewBinding.root) {

        /**
         * Holds the last bound item so that a swipe can report it; it stays null until bind runs.
         */
        var item: NotificationItemUi.ContentItemUi? = null

        /**
         * The view that slides during a swipe; the rest of the row stays in place.
         */
        abstract val foreground: View

        /**
         * Subclasses overload bind with a narrower item type and must call this version, or a
         * swipe would report nothing or the item from an earlier binding.
         */
        fun bind(item: NotificationItemUi.ContentItemUi) {
            this.item = item
        }
    }

    class AppUpdateViewHolder(
        private val binding: ItemNotificationLogAppUpdateBinding,
        private val onItemClick: (NotificationItemUi.ContentItemUi) -> Unit,
    ) : RemovableViewHolder<ItemNotificationLogAppUpdateBinding>(binding) {

        override val foreground: View
            get() = binding.foreground

        fun bind(item: NotificationItemUi.ContentItemUi.AppUpdate) {
            super.bind(item)

            // Listeners are reset on every bind because holders are recycled; each lambda captures
            // the item from this bind, so a click reports the row being shown now.
            binding.foreground.setOnClickListener {
                onItemClick(item)
            }

            // The update button and the row itself trigger the same callback.
            binding.btnUpdate.setOnClickListener {
                onItemClick(item)
            }

            binding.tvTitle.setText(item.title)
            binding.tvDescription.setText(item.description)
        }
    }

    class AppWhatsNewViewHolder(
        private val binding: ItemNotificationLogAppWhatsNewBinding,
        private val onItemClick: (NotificationItemUi.ContentItemUi) -> Unit,
    ) : RemovableViewHolder<ItemNotificationLogAppWhatsNewBinding>(binding) {

        override val foreground: View
            get() = binding.foreground

        fun bind(item: NotificationItemUi.ContentItemUi.AppWhatsNew) {
            super.bind(item)

            binding.foreground.setOnClickListener {
                onItemClick(item)
            }

            binding.tvTitle.setText(item.title)
            binding.tvDescription.setText(item.description)
        }
    }

    /**
     * Does not extend RemovableViewHolder, so current reminders cannot be swiped away.
     */
    class CurrentReminderViewHolder(
        private val binding: ItemNotificationLogReminderCurrentBinding,
        private val onItemClick: (NotificationItemUi.ContentItemUi) -> Unit,
        private val onSnooze: (NotificationItemUi.ContentItemUi.CurrentReminder) -> Unit,
        private val onComplete: (NotificationItemUi.ContentItemUi.CurrentReminder) -> Unit,
    ) : ViewHolder(binding.root) {

        fun bind(item: NotificationItemUi.ContentItemUi.CurrentReminder) {
            // Clicks go to the root view, since this layout has no foreground view.
            binding.root.setOnClickListener {
                onItemClick(item)
            }

            binding.tvTitle.setText(item.title)

            // When there is a period text, its first character is upper-cased inside the full
            // repeat text. For example, a period of "weekly" inside "Repeat weekly" becomes
            // "Repeat Weekly". Every occurrence is replaced, and upper-casing follows the device's
            // default locale.
            if (item.repeatPeriod.formattedText != TextUi.NoText) {
                val repeatPeriodText = item.repeatPeriod.formattedText.toStyledCharSequence(binding.root.context).toString()
                val periodValue = repeatPeriodText.replaceFirstChar { it.uppercase(Locale.getDefault()) }
                val repeatText = item.repeatPeriod.repeatTextUi
                    .toStyledCharSequence(binding.root.context)
                    .toString()
                    .replace(repeatPeriodText, periodValue)
                binding.tvRepeatTime.text = repeatText
            } else {
                // With no period text, the repeat text is shown unchanged.
                binding.tvRepeatTime.setText(item.repeatPeriod.repeatTextUi)
            }

            // Visibility is set in both branches so that a recycled view does not keep the
            // previous row's state.
            if (item.description != TextUi.NoText) {
                binding.tvDescription.setText(item.description)
                binding.tvDescription.isVisible = true
            } else {
                binding.tvDescription.isVisible = false
            }

            // The placeholder drawable appears while the plant image is being loaded.
            binding.ivPlant.load(item.image) {
                placeholder(R.drawable.item_bg_plant_placeholder_small_rounded_16)
            }

            binding.tvReminderType.setText(item.type.reminderNameRes)
            // getColor turns the colour resource into the colour int that setTextColor expects.
            binding.tvReminderType.setTextColor(binding.root.context.getColor(item.type.tintColorRes))

            binding.ivReminderType.setImageResource(item.type.iconRes)

            // Snooze and complete send the CurrentReminder itself, not the wider content type used
            // for item clicks.
            with(binding.btnSnooze) {
                setOnClickListener {
                    onSnooze(item)
                }
            }

            with(binding.btnComplete) {
                setOnClickListener {
                    onComplete(item)
                }
            }
        }
    }

    class ExpiredReminderViewHolder(
        private val binding: ItemNotificationLogReminderExpiredBinding,
        private val onItemClick: (NotificationItemUi.ContentItemUi) -> Unit,
        private val onComplete: (NotificationItemUi.ContentItemUi.ExpiredReminder) -> Unit,
    ) : RemovableViewHolder<ItemNotificationLogReminderExpiredBinding>(binding) {

        override val foreground: View
            get() = binding.foreground

        fun bind(item: NotificationItemUi.ContentItemUi.ExpiredReminder) {
            super.bind(item)

            // The click goes on the foreground, which is the part of the row that moves during a
            // swipe.
            binding.foreground.setOnClickListener { onItemClick(item) }

            binding.tvTitle.setText(item.title)
            binding.tvExpirationInfo.setText(item.expirationInfo)

            // Same show or hide handling as for current reminders, for the same recycling reason.
            if (item.description != TextUi.NoText) {
                binding.tvDescription.setText(item.description)
                binding.tvDescription.isVisible = true
            } else {
                binding.tvDescription.isVisible = false
            }

            binding.ivPlant.load(item.image) {
                placeholder(R.drawable.item_bg_plant_placeholder_small_rounded_16)
            }

            binding.tvReminderType.setText(item.type.reminderNameRes)
            binding.tvReminderType.setTextColor(binding.root.context.getColor(item.type.tintColorRes))

            binding.ivReminderType.setImageResource(item.type.iconRes)
            // The button icon depends on the reminder type, just as the label, colour and type
            // icon do.
            binding.btnComplete.setIconResource(item.type.buttonIconRes)

            with(binding.btnComplete) {
                setOnClickListener { onComplete(item) }
            }
        }
    }

    class WeatherAlertViewHolder(
        private val binding: ItemNotificationLogWeatherAlertBinding,
        private val onItemClick: (NotificationItemUi.ContentItemUi) -> Unit,
    ) : RemovableViewHolder<ItemNotificationLogWeatherAlertBinding>(binding) {

        override val foreground: View
            get() = binding.foreground

        fun bind(item: NotificationItemUi.ContentItemUi.WeatherAlert) {
            super.bind(item)

            binding.foreground.setOnClickListener {
                onItemClick(item)
            }

            binding.tvTitle.setText(item.title)

            // No placeholder is given here, unlike the reminder images.
            binding.ivType.load(item.image)

            // Description and location are always set; neither is hidden when empty.
            binding.tvDescription.setText(item.description)
            binding.tvLocation.setText(item.location)
        }
    }

    /**
     * Allows swiping only to the left and no dragging. It never changes the adapter; it passes the
     * swiped item to onItemDeleted so the owner can submit a list without it.
     */
    class ListItemTouchCallback(
        private val onItemDeleted: (NotificationItemUi.ContentItemUi) -> Unit,
    ) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
            // Returning 0 turns off swiping for headers and current reminders.
            return if (viewHolder !is RemovableViewHolder<*>) 0 else super.getSwipeDirs(recyclerView, viewHolder)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: ViewHolder,
            target: ViewHolder
        ): Boolean {
            // Removable items can be moved. Other items (headers) not.
            return viewHolder.getRemovableViewHolder() != null
        }

        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
            // If the holder was never bound, item is null and nothing is reported.
            viewHolder.getRemovableViewHolder()?.item?.let(onItemDeleted)
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // Passes the foreground view instead of the whole row, so only that view follows the
            // finger by dX. Because super is not called, non-removable rows are not moved at all.
            viewHolder.getRemovableViewHolder()?.foreground?.let {
                getDefaultUIUtil().onDraw(c, recyclerView, it, dX, dY, actionState, isCurrentlyActive)
            }
        }

        override fun onChildDrawOver(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: ViewHolder?,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            viewHolder?.getRemovableViewHolder()?.foreground?.let {
                getDefaultUIUtil()
            }
        }

        override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
            viewHolder?.getRemovableViewHolder()?.foreground?.let {
                getDefaultUIUtil()
            }
        }

        /**
         * Resets the foreground's translation when the gesture ends, so a recycled holder does not
         * appear still shifted.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            viewHolder.getRemovableViewHolder()?.foreground?.let {
                getDefaultUIUtil().clearView(it)
            }
        }

        /**
         * Safe cast that returns null for headers and current reminders, letting each callback
         * above skip them.
         */
        private fun ViewHolder.getRemovableViewHolder(): RemovableViewHolder<*>? {
            return this as? RemovableViewHolder<*>
        }
    }
}
