/*
 * Shows the plant list with three row kinds: a weather banner, a plain plant row, and a plant row
 * that plays a one-off sliding hint. It also supports swipe-left deletion. The adapter maps each
 * PlantItemUi subtype to a view-type constant, inflates the matching holder and forwards clicks
 * back through the lambdas it was given. Plant holders keep the bound PlantWithRemindersUi in a
 * mutable field, which their click listeners and the touch callback read later. The reminders
 * strip reports through onRequestDisallowSwipeToDelete when swiping should be blocked, and the
 * touch callback exposes isSwipeEnabled to switch swiping off.
 */
package org.belrelix.wtplant.app.view.plants.plant

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.belrelix.wtplant.app.view.plants.plant.model.PlantItemUi
import org.belrelix.wtplant.app.view.plants.plant.model.PlantWithRemindersUi
import org.belrelix.wtplant.app.view.util.extensions.RoundCorners
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.extensions.withCrossFadeTransition
import org.belrelix.wtplant.app.view.util.extensions.withRoundCorners
import org.belrelix.wtplant.app.view.util.getDp
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemMyPlantsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemMyPlantsWeatherBannerBinding

/**
 * Holds no state of its own beyond the seven callbacks, which are passed unchanged into each
 * holder it creates; the list itself lives in ListAdapter and changes only through submitted
 * lists.
 */
class PlantsListAdapter(
    private val onWeatherBannerClick: () -> Unit,
    private val onAnimationShown: () -> Unit,
    private val onTutorialShown: () -> Unit,
    private val onItemClicked: (PlantWithRemindersUi) -> Unit,
    private val onItemLongClicked: (PlantWithRemindersUi) -> Unit,
    private val onItemSetReminderClicked: (Long) -> Unit,
    private val onRequestDisallowSwipeToDelete: (Boolean) -> Unit
) : ListAdapter<PlantItemUi, PlantsListAdapter.PlantViewHolder<*>>(DIFF_CALLBACK) {

    /**
     * The three view-type constants must stay paired with getItemViewType and onCreateViewHolder;
     * an unmapped value reaches the error branch and throws.
     */
    companion object {
        private const val DATA_VIEW_TYPE = 0
        private const val ANIMATED_DATA_VIEW_TYPE = 1
        private const val WEATHER_BANNER_VIEW_TYPE = 2

        /**
         * Identity ignores the animated/plain distinction, so a row with the same id keeps its
         * identity when its flag changes. For example, old PlantWithAnimation(id 5) becoming
         * Plant(id 5) is the same item with changed contents, so DiffUtil issues a change rather
         * than a remove and insert.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PlantItemUi>() {
            override fun areItemsTheSame(oldItem: PlantItemUi, newItem: PlantItemUi): Boolean {
                return when {
                    oldItem is PlantItemUi.PlantWithAnimation
                            && newItem is PlantItemUi.Plant
                            && oldItem.plantWithReminders.id == newItem.plantWithReminders.id -> {
                        true
                    }

                    oldItem is PlantItemUi.Plant
                            && newItem is PlantItemUi.PlantWithAnimation
                            && oldItem.plantWithReminders.id == newItem.plantWithReminders.id -> {
                        true
                    }

                    // Plain-to-plain rows match on id alone; data differences are left to
                    // areContentsTheSame.
                    oldItem is PlantItemUi.Plant
                            && newItem is PlantItemUi.Plant
                            && oldItem.plantWithReminders.id == newItem.plantWithReminders.id -> {
                        true
                    }

                    // Any two banners count as the same row, so a list update never removes and
                    // re-inserts the banner.
                    oldItem is PlantItemUi.WeatherBanner
                            && newItem is PlantItemUi.WeatherBanner -> {
                        true
                    }

                    else -> false
                }
            }

            override fun areContentsTheSame(oldItem: PlantItemUi, newItem: PlantItemUi): Boolean {
                return when {
                    // Only two plain rows can have equal contents, compared with equals on
                    // PlantWithRemindersUi. A PlantWithAnimation on either side always reports a
                    // change, so that row is rebound.
                    oldItem is PlantItemUi.Plant
                            && newItem is PlantItemUi.Plant
                            && oldItem.plantWithReminders == newItem.plantWithReminders -> {
                        true
                    }

                    // The banner carries no data and its bind does nothing, so it never needs a
                    // refresh.
                    oldItem is PlantItemUi.WeatherBanner
                            && newItem is PlantItemUi.WeatherBanner -> {
                        true
                    }

                    else -> false
                }
            }

        }
    }

    /**
     * The when has no else branch, so the compiler requires it to be exhaustive over PlantItemUi
     * and flags any new subtype here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PlantItemUi.Plant -> DATA_VIEW_TYPE
            is PlantItemUi.PlantWithAnimation -> ANIMATED_DATA_VIEW_TYPE
            is PlantItemUi.WeatherBanner -> WEATHER_BANNER_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlantViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Both plant view types inflate the same ItemMyPlantsBinding layout; only the holder class
        // differs, and that decides whether the hint animation runs.
        return when (viewType) {
            DATA_VIEW_TYPE -> PlantViewHolder.CommonPlantViewHolder(
                binding = ItemMyPlantsBinding.inflate(inflater, parent, false),
                onItemClicked = onItemClicked,
                onItemLongClicked = onItemLongClicked,
                onItemSetReminderClicked = onItemSetReminderClicked,
                onRequestDisallowSwipeToDelete = onRequestDisallowSwipeToDelete
            )

            ANIMATED_DATA_VIEW_TYPE -> PlantViewHolder.AnimatedPlantViewHolder(
                binding = ItemMyPlantsBinding.inflate(inflater, parent, false),
                onItemClicked = onItemClicked,
                onItemLongClicked = onItemLongClicked,
                onItemSetReminderClicked = onItemSetReminderClicked,
                onRequestDisallowSwipeToDelete = onRequestDisallowSwipeToDelete
            )

            WEATHER_BANNER_VIEW_TYPE -> PlantViewHolder.WeatherBannerViewHolder(
                binding = ItemMyPlantsWeatherBannerBinding.inflate(inflater, parent, false),
                onWeatherBannerClick
            )

            else -> error("Unknown view type")
        }
    }

    /**
     * The AnimatedPlantViewHolder branch must come before CommonPlantViewHolder because it is a
     * subclass. Otherwise animated holders would take the plain branch, and the cast to
     * PlantItemUi.Plant would fail. Each cast depends on getItemViewType having chosen the holder
     * class from the same item type.
     */
    override fun onBindViewHolder(holder: PlantViewHolder<*>, position: Int) = when (holder) {
        is PlantViewHolder.AnimatedPlantViewHolder -> holder.bind(
            (getItem(position) as PlantItemUi.PlantWithAnimation).plantWithReminders,
            onAnimationShown,
            onTutorialShown
        )
        is PlantViewHolder.CommonPlantViewHolder -> holder.bind(
            (getItem(position) as PlantItemUi.Plant).plantWithReminders
        )
        is PlantViewHolder.WeatherBannerViewHolder -> Unit
    }

    /**
     * The sealed base lets onBindViewHolder and the touch callback branch on holder class.
     * viewBinding keeps the typed binding reachable from the generic type.
     */
    sealed class PlantViewHolder<T : ViewBinding>(
        val viewBinding: T
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        class WeatherBannerViewHolder(
            val binding: ItemMyPlantsWeatherBannerBinding,
            onClickListener: () -> Unit
        ) : PlantViewHolder<ItemMyPlantsWeatherBannerBinding>(binding) {

            init {
                // The whole banner row is the click target; the banner has no per-item data to
                // pass along.
                itemView.setOnClickListener { onClickListener() }
            }

        }

        /**
         * Open so AnimatedPlantViewHolder can reuse the same listeners, layout binding and bind
         * logic.
         */
        open class CommonPlantViewHolder(
            val binding: ItemMyPlantsBinding,
            private val onItemClicked: (PlantWithRemindersUi) -> Unit,
            onItemLongClicked: (PlantWithRemindersUi) -> Unit,
            onItemSetReminderClicked: (Long) -> Unit,
            private val onRequestDisallowSwipeToDelete: (Boolean) -> Unit
        ) : PlantViewHolder<ItemMyPlantsBinding>(binding) {

            /**
             * Listeners are attached once per holder and read item only when a click happens, so
             * they follow whatever row was bound last. Before the first bind, item is null and
             * clicks are ignored.
             */
            init {
                binding.foreground.setOnClickListener {
                    item?.let(onItemClicked)
                }
                binding.foreground.setOnLongClickListener {
                    // onItemLongClicked returns Unit, so the chain yields true only when an item
                    // was present. With no item it returns false and the long press is not
                    // consumed.
                    item?.let(onItemLongClicked)?.let { true } ?: false
                }
                binding.setRemindersBtn.setOnClickListener {
                    // Only the plant id is passed here, not the whole item.
                    item?.id?.let(onItemSetReminderClicked)
                }

                // Runs once per holder, so the touch listener survives rebinding and needs no
                // reset in bind.
                setupRemindersGroupScrollInterception()
            }

            @SuppressLint("ClickableViewAccessibility")
            private fun setupRemindersGroupScrollInterception() {
                // Blocks swipe-to-delete while the reminders container is scrolling
                // and releases it when the touch ends.
                binding.reminderGroup.getRemindersContainer().setOnTouchListener { _, event ->
                    when (event.action) {
                        // The block is requested only while the container reports it is scrolling;
                        // a plain tap inside it leaves swiping alone.
                        MotionEvent.ACTION_DOWN,
                        MotionEvent.ACTION_MOVE -> {
                            if (binding.reminderGroup.isContentScrolling()) {
                                onRequestDisallowSwipeToDelete(true)
                            }
                        }
                        // Release is sent on every up or cancel, even when no block was requested
                        // during the gesture.
                        MotionEvent.ACTION_UP,
                        MotionEvent.ACTION_CANCEL -> {
                            onRequestDisallowSwipeToDelete(false)
                        }
                    }
                    // Don't consume the event so the container still handles its own scrolling.
                    false
                }
            }

            /**
             * Declared after the init block, so its null initializer runs after the listeners are
             * set up. That is harmless, since the listeners only read it later. bind sets it, and
             * ListItemTouchCallback.onSwiped reads it.
             */
            var item: PlantWithRemindersUi? = null

            /**
             * Rewrites every view whose state depends on the item, because recycled holders keep
             * the previous row's values.
             */
            fun bind(plantWithReminders: PlantWithRemindersUi) {
                item = plantWithReminders
                // Loads the image with a cross-fade, a small rounded placeholder and 16dp corners.
                binding.image.load(plantWithReminders.image) {
                    withCrossFadeTransition()
                        .placeholder(R.drawable.item_bg_plant_placeholder_small_rounded_16)
                        .withRoundCorners(RoundCorners(getDp(16)))
                }
                binding.name.setText(plantWithReminders.plantTitle)

                val reminders = plantWithReminders.reminders
                binding.reminderGroup.bindReminders(reminders)

                // remindersCount both selects the plural form and fills the number, so in English
                // 1 picks the singular form and 3 the plural. The text's visibility, however,
                // follows the reminders list below, not this count.
                binding.remindersCount.text = itemView.resources.getQuantityString(
                    R.plurals.my_plants_item_set_reminders_count,
                    plantWithReminders.remindersCount,
                    plantWithReminders.remindersCount
                )

                // Each branch sets all three views explicitly, so a recycled holder never keeps
                // visibility from another row. An empty list shows only the set-reminders button.
                if (reminders.isEmpty()) {
                    binding.remindersCount.isVisible = false
                    binding.setRemindersBtn.isVisible = true
                    binding.reminderGroup.isVisible = false
                } else {
                    binding.setRemindersBtn.isVisible = false
                    binding.reminderGroup.isVisible = true
                    binding.remindersCount.isVisible = true

                    binding.reminderGroup.bindReminders(reminders)
                    // Tapping the reminder strip opens the item like a tap on the foreground,
                    // reading item at click time.
                    binding.reminderGroup.setOnClickListener { item?.let(onItemClicked) }
                }
            }

        }

        /**
         * Used for the row flagged PlantWithAnimation. It adds a one-off slide of the foreground
         * that hints at the swipe gesture.
         */
        class AnimatedPlantViewHolder(
            binding: ItemMyPlantsBinding,
            onItemClicked: (PlantWithRemindersUi) -> Unit,
            onItemLongClicked: (PlantWithRemindersUi) -> Unit,
            onItemSetReminderClicked: (Long) -> Unit,
            onRequestDisallowSwipeToDelete: (Boolean) -> Unit
        ) : CommonPlantViewHolder(
            binding = binding,
            onItemClicked = onItemClicked,
            onItemLongClicked = onItemLongClicked,
            onItemSetReminderClicked = onItemSetReminderClicked,
            onRequestDisallowSwipeToDelete = onRequestDisallowSwipeToDelete
        ) {

            /**
             * Built lazily on first use and then reused for the holder's lifetime. It moves the
             * foreground 70dp right over 800ms, then back to 0 over 500ms, 1300ms in all.
             */
            private val animator: AnimatorSet by lazy {
                AnimatorSet()
                    .apply {
                        playSequentially(
                            ObjectAnimator.ofFloat(binding.foreground, "translationX", getDp(70))
                                .apply { duration = 800L },
                            ObjectAnimator.ofFloat(binding.foreground, "translationX", 0f)
                                .apply { duration = 500L }
                        )
                    }
            }

            fun bind(
                plantWithReminders: PlantWithRemindersUi,
                onAnimationShown: () -> Unit,
                onTutorialShown: () -> Unit
            ) {
                super.bind(plantWithReminders)
                // This is reported as soon as the row binds, before the animation runs.
                // onAnimationShown fires only when the animation ends or is cancelled (a cancelled
                // animator ends too, so the end listener reports both once).
                onTutorialShown()
                // Without clearing first, each rebind of the same holder would add another end
                // listener, and onAnimationShown would fire once per earlier bind.
                animator.removeAllListeners()
                animator.doOnEnd { onAnimationShown() }
                animator.start()
            }

        }

    }

    /**
     * Callback that handles swipe-to-dismiss for plant items.
     *
     * Implements [ItemTouchHelper.Callback] with these behaviors:
     * - Supports swipe left to delete (see [getMovementFlags])
     * - Disables drag-and-drop (see [getMovementFlags])
     * - Enables/disables swipe gestures via [isSwipeEnabled]
     *
     * @param onPlantDeleted Callback invoked when a plant is swiped to delete
     */
    class ListItemTouchCallback(
        private val onPlantDeleted: (PlantWithRemindersUi) -> Unit
    ) : ItemTouchHelper.Callback() {

        /**
         * Read by isItemViewSwipeEnabled whenever ItemTouchHelper checks whether a swipe may
         * start; false blocks new swipes on every row.
         */
        var isSwipeEnabled: Boolean = true

        override fun isItemViewSwipeEnabled() = isSwipeEnabled

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ) = getPlantDataViewHolder(viewHolder) != null

        /**
         * Only reports the deletion and leaves the adapter's list unchanged. Non-plant rows, or a
         * plant row with no bound item, report nothing.
         */
        override fun onSwiped(
            viewHolder: RecyclerView.ViewHolder,
            direction: Int
        ) {
            getPlantDataViewHolder(viewHolder)?.item?.let(onPlantDeleted)
        }

        /**
         * Only the foreground view is offset by dX, not the whole itemView, so the rest of the row
         * stays in place behind it while swiping. Non-plant rows are not drawn moving at all.
         */
        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            getPlantDataViewHolder(viewHolder)?.binding?.foreground?.let { view ->
                getDefaultUIUtil().onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive)
            }
        }

        /**
         * viewHolder may be null here; in that case, or for a non-plant row, nothing is drawn.
         */
        override fun onChildDrawOver(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder?,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            viewHolder?.let(::getPlantDataViewHolder)?.binding?.foreground?.let { view ->
                getDefaultUIUtil().onDrawOver(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive)
            }
        }

        /**
         * Resets the foreground's translation after a swipe ends or is cancelled, so a recycled
         * row starts back in place.
         */
        override fun clearView(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ) {
            getPlantDataViewHolder(viewHolder)?.binding?.foreground?.let { view ->
                getDefaultUIUtil().clearView(view)
            }
        }

        /**
         * viewHolder is null when the selection is cleared, and then nothing happens.
         */
        override fun onSelectedChanged(
            viewHolder: RecyclerView.ViewHolder?,
            actionState: Int
        ) {
            viewHolder
                ?.let(::getPlantDataViewHolder)
                ?.binding
                ?.foreground
                ?.let { view -> getDefaultUIUtil().onSelected(view) }
        }

        /**
         * Only allows swiping left.
         */
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ) = makeMovementFlags(0, ItemTouchHelper.LEFT)

        /**
         * The safe cast also matches AnimatedPlantViewHolder, since it is a subclass. It yields
         * null only for the banner holder, which is what makes every caller above skip banner
         * rows.
         */
        private fun getPlantDataViewHolder(viewHolder: RecyclerView.ViewHolder) =
            viewHolder as? PlantViewHolder.CommonPlantViewHolder

    }

}
