/*
 * Shows the user's saved plants as cards, each with a photo, a name, a botanical name and a
 * summary of upcoming reminders, and an empty state when there are none. Each emission of the view
 * model's favorites LiveData goes through showFavorites, which rebuilds the adapter and toggles
 * the empty-state views. Card taps, more-icon taps, action events from favoriteItemActionUpdates
 * and the options-sheet result all go back into view model handlers. The sheet's result carries
 * only the option, so the card's id is read from viewModel.optionsFavoriteId.
 */
package org.belrelix.wtplant.app.view.yard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.datasources.model.MyPlantWithReminders
import org.belrelix.wtplant.app.data.datasources.model.toRect
import org.belrelix.wtplant.app.data.getMainImageSource
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.glide.cropRegion
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.dialog.favorites.FavoriteItemOption
import org.belrelix.wtplant.app.view.reminders.dateFormatter
import org.belrelix.wtplant.app.view.reminders.isToday
import org.belrelix.wtplant.app.view.reminders.sameDay
import org.belrelix.wtplant.app.view.util.ActionEventUi
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkDataListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentMyYardBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemFavoriteBinding

class MyYardFragment : BaseFragment<MyYardViewModel>(
    R.layout.fragment_my_yard
) {
    override val viewModel: MyYardViewModel by viewModel()
    override val binding: FragmentMyYardBinding by viewBinding(FragmentMyYardBinding::bind)

    /**
     * A new Adapter and layout manager are created on every emission. Rows are therefore bound
     * from scratch for the new list rather than diffed against the rows already shown.
     */
    private fun showFavorites(favorites: List<MyPlantWithReminders>) {
        val adapter = Adapter(
            requireContext(),
            { viewModel.onFavoriteItemClicked(it) },
            { viewModel.onMoreIconClicked(it) }
        )
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter

        adapter.submitList(favorites)

        // With zero favorites the list and the add button are hidden and noFavoritesGroup is
        // shown, whose noFavoritesButton leads to the same add handler. With one or more favorites
        // it is the other way round.
        val isEmptyFavorite = favorites.isEmpty()
        binding.list.isVisible = !isEmptyFavorite
        binding.noFavoritesGroup.isVisible = isEmptyFavorite
        binding.myYardAddButton.isVisible = !isEmptyFavorite
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, not once per view. A view recreated from the
        // back stack therefore does not call onCreated again.
        viewModel.onCreated()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. A
        // recreated view receives the latest list again from the LiveData.
        viewModel.favorites.observe(viewLifecycleOwner) { favorites ->
            showFavorites(favorites)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle runs the collection only while the view is at least RESUMED. It
            // cancels the collection on pause and restarts it on the next resume, so these
            // handlers only fire while the screen is in the foreground.
            viewModel
                .favoriteItemActionUpdates
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    // Only ChangePhoto, EditName.ShowDialog and Delete.ShowDialog are acted on,
                    // using the id carried by the event itself. All other action events fall to
                    // Unit.
                    when (it) {
                        is ActionEventUi.ChangePhoto -> viewModel.onItemChangePhotoClicked(it.favoriteId)
                        is ActionEventUi.EditName.ShowDialog -> viewModel.onItemEditNameShowDialogClicked(it.favoriteId)
                        is ActionEventUi.Delete.ShowDialog -> viewModel.onItemDeleteShowDialogClicked(it.favoriteId)
                        else -> Unit
                    }
                }
        }

        // The options sheet answers with the option picked for the card whose more icon was tapped;
        // the options this screen has no action for are ignored.
        setFragmentResultOkDataListener(FragmentResult.Key.FavoritePlant) { option ->
            when (option) {
                // These are the same three handlers the action-event collector above calls. Here
                // the id comes from the view model rather than from the result.
                FavoriteItemOption.EDIT_NAME -> viewModel.onItemEditNameShowDialogClicked(viewModel.optionsFavoriteId)
                FavoriteItemOption.CHANGE_PHOTO -> viewModel.onItemChangePhotoClicked(viewModel.optionsFavoriteId)
                FavoriteItemOption.DELETE -> viewModel.onItemDeleteShowDialogClicked(viewModel.optionsFavoriteId)
                else -> Unit
            }
        }

        binding.noFavoritesButton.setOnClickListener { viewModel.onAddMyYardClicked() }
        binding.myYardAddButton.setOnClickListener { viewModel.onAddMyYardClicked() }
    }

    /**
     * The context is used only to get the LayoutInflater for new rows. Both callbacks receive the
     * whole MyPlantWithReminders bound to the tapped row.
     */
    class Adapter(
        private val context: Context,
        private val itemClickListener: (MyPlantWithReminders) -> Unit,
        private val onMoreIconClicked: (MyPlantWithReminders) -> Unit,
    ) : ListAdapter<MyPlantWithReminders, Adapter.ViewHolder>(DIFF_CALLBACK) {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(getItem(position), itemClickListener, onMoreIconClicked)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ListItemFavoriteBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        /**
         * A recycled holder drops its listeners, so it holds no lambda capturing its old item
         * while it waits for reuse. bind installs fresh ones.
         */
        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)
            holder.clearClickListeners()
        }

        class ViewHolder(private val binding: ListItemFavoriteBinding) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Every view touched here is set on each bind, because holders are reused and any view
             * left untouched would show the previous plant's state.
             */
            fun bind(
                favorite: MyPlantWithReminders,
                itemClickListener: (MyPlantWithReminders) -> Unit,
                onMoreIconClicked: (MyPlantWithReminders) -> Unit,
            ) {
                // With no main image source, any earlier Glide request is cleared and the
                // placeholder is shown.
                favorite.getMainImageSource()?.let { imageSource ->
                    val glideRequestBuilder = Glide
                        .with(binding.image)
                        .load(imageSource.middleSizePath)
                        .placeholder(R.drawable.ic_yard_no_photo)

                    // Only local images get a crop region from the source; remote sources load
                    // uncropped.
                    if (imageSource is ImageSource.Local) {
                        glideRequestBuilder.cropRegion(imageSource.cropRegion?.toRect())
                    }

                    glideRequestBuilder.into(binding.image)
                } ?: run {
                    // Clearing first cancels any request still pending for this reused ImageView.
                    // Without it, that request could finish later and replace the placeholder with
                    // another plant's photo.
                    Glide.with(binding.image).clear(binding.image)
                    binding.image.setImageResource(R.drawable.ic_yard_no_photo)
                }

                // Every favourite is a plant: the title is its name (or "your plant") and the
                // botanical name moves to the description line.
                binding.name.text = favorite.plantName ?: binding.root.context.getString(R.string.reminder_your_plant)
                // The description is made visible on every bind, even when botanicalName is null
                // and the line ends up empty.
                binding.description.isVisible = true
                binding.description.text = favorite.dynamicData?.botanicalName

                itemView.setOnClickListener { itemClickListener(favorite) }

                setReminders(favorite)

                binding.moreIcon.setOnClickListener { onMoreIconClicked(favorite) }
            }

            // Shows the date of the earliest enabled reminder and the icons of all reminders due that day
            private fun setReminders(favorite: MyPlantWithReminders) {
                val enabledReminders = favorite.reminders.filter { it.isEnabled }

                val isEmpty = enabledReminders.isEmpty()
                binding.reminderPrefix.isVisible = !isEmpty
                binding.reminderIcons.isVisible = !isEmpty

                if (!isEmpty) {
                    val earliestReminderDate = enabledReminders.minOf { it.remindTime }

                    val isToday = earliestReminderDate.isToday()

                    // For today the prefix alone tells the day, so the date text is hidden.
                    binding.reminderDate.isVisible = !isToday

                    binding.reminderPrefix.setText(
                        if (isToday) {
                            R.string.my_yard_reminder_prefix_today
                        } else {
                            R.string.my_yard_reminder_prefix_next
                        }
                    )

                    // Reminders are keyed by type. Two enabled reminders of the same type on that
                    // day still show a single icon.
                    val remindersToShow = enabledReminders.filter { it.remindTime.sameDay(earliestReminderDate) }
                        .associateBy { it.reminderType }

                    // All four icons are set on every bind, so a reused row never keeps an icon
                    // from its previous plant.
                    REMINDER_MAPPING.forEach {
                        it.viewProvider(binding).isVisible = remindersToShow[it.reminderType] != null
                    }

                    binding.reminderDate.text = dateFormatter.format(earliestReminderDate.time)
                } else {
                    // With no enabled reminders the prefix, icon row and date are all hidden. The
                    // individual icons keep their last state inside the hidden row.
                    binding.reminderDate.isVisible = false
                }
            }

            fun clearClickListeners() {
                itemView.setOnClickListener(null)
                binding.moreIcon.setOnClickListener(null)
            }
        }

        companion object {
            /**
             * Pairs each reminder type with its icon view in a row binding. A reminder type not
             * listed here never gets an icon.
             */
            private val REMINDER_MAPPING = listOf(
                ReminderMapping(ReminderTypeDomain.FEEDING, { it.reminderFeeding }),
                ReminderMapping(ReminderTypeDomain.MISTING, { it.reminderMisting }),
                ReminderMapping(ReminderTypeDomain.ROTATING, { it.reminderRotating }),
                ReminderMapping(ReminderTypeDomain.WATERING, { it.reminderWatering }),
            )

            /**
             * Rows are identified by id, and contents are compared with equals over the whole
             * object. Equal items are therefore not rebound.
             */
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MyPlantWithReminders>() {
                override fun areItemsTheSame(oldItem: MyPlantWithReminders, newItem: MyPlantWithReminders): Boolean {
                    // Rows are matched by favorite id. Contents compare the whole
                    // MyPlantWithReminders, so a changed reminder rebinds its row.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: MyPlantWithReminders, newItem: MyPlantWithReminders): Boolean {
                    return oldItem == newItem
                }
            }
        }

        /**
         * The icon is looked up through a function of the binding, so this single static list can
         * serve every ViewHolder's own views.
         */
        class ReminderMapping(val reminderType: ReminderTypeDomain, val viewProvider: (ListItemFavoriteBinding) -> View)
    }
}
