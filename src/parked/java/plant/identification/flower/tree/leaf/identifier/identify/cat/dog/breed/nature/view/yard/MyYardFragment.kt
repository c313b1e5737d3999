/*
 * Shows the saved favorites, plants or other types, as a list, with an empty-state group and an
 * add button shown in its place when there are none. The fragment attaches a router to the view
 * model while its view exists and observes the favorites stream. Each successful result is pushed
 * into a new adapter. Row taps, popup-menu choices and dialog confirmations are forwarded to the
 * view model. The fragment shows the delete confirmation and rename dialogs itself and passes
 * their results back to the view model. Each row holder fills in the image, the names and a
 * summary of the earliest enabled reminders.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.yard

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import g.b.g.c_2 as ContextThemeWrapper
import g.b.h.o0 as PopupMenu
import g.y.b.w as ListAdapter
import h.d.a.c_2 as Glide
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.model.FavoriteWithReminders
import org.belrelix.wtplant.database.model.FilterType
import org.belrelix.wtplant.database.model.ReminderType
import org.belrelix.wtplant.database.model.getFavoriteName
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.getMainImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentMyYardBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemFavoriteBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.glide.cropRegion
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.dateFormatter
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.getPlantTitle
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.isToday
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.sameDay
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class MyYardFragment : BaseFragment(R.layout.fragment_my_yard) {

    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * window throws because of the non-null assertion.
     */
    private var _binding: FragmentMyYardBinding? = null
    private val binding: FragmentMyYardBinding
        get() = _binding!!

    private val viewModel: MyYardViewModel by stateViewModel()
    private val analytics: Analytics by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onCreated()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMyYardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        
        // Clears the router together with the binding, so the view model holds a router only while
        // this fragment has a view; onViewCreated sets it again.
        viewModel.setRouter(null)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The router comes from the activity's scope, so it is tied to the activity rather than to
        // this fragment.
        viewModel.setRouter(requireActivity().lifecycleScope.get<Router>())
        viewModel.favorites.observe(viewLifecycleOwner) { data ->
            if (data is DataResult.Success) {
                showFavorites(data.data)
            }
        }
        binding.noFavoritesButton.setOnClickListener {
            viewModel.onAddMyYardClicked()
        }
        binding.noFavoritesButton.isAllCaps = false
        binding.myYardAddButton.setOnClickListener {
            viewModel.onAddMyYardClicked()
        }
    }

    private fun showFavorites(favorites: List<FavoriteWithReminders>) {
        // A new adapter and layout manager are created on every successful emission, so the list
        // diff starts from an empty adapter each time.
        val adapter = Adapter(
            context = requireContext(),
            itemClickListener = { favoriteWithReminders ->
                viewModel.onFavoriteItemClicked(favoriteWithReminders.favorite)
            },
            onMoreIconClicked = {
                viewModel.onMoreIconClicked()
            },
            onDeleteItemClicked = ::showRemoveBookmarkDialog,
            onEditNameClicked = { favoriteWithReminders ->
                viewModel.onEditNameClicked()
                showEditNameDialog(favoriteWithReminders)
            },
            onChangePhotoClicked = { favorite ->
                viewModel.onChangePhotoClicked(favorite.favorite)
            }
        )
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        adapter.submitList(favorites)
        val hasFavorites = favorites.isNotEmpty()
        // visibility(true) means hidden. With zero favorites, the list and the add button are GONE
        // and the empty-state group is shown. With one or more, the reverse holds.
        binding.list.visibility = visibility(!hasFavorites)
        binding.noFavoritesGroup.visibility = visibility(hasFavorites)
        binding.myYardAddButton.visibility = visibility(!hasFavorites)
    }

    /**
     * Maps the given flag to GONE when it is true and to VISIBLE otherwise; callers pass the
     * condition under which the view should be hidden.
     */
    fun visibility(empty: Boolean): Int {
        return if (empty) View.GONE else View.VISIBLE
    }

    private fun showRemoveBookmarkDialog(favoriteWithReminders: FavoriteWithReminders) {
        AlertDialog.Builder(requireContext())
            .setTitle(if (favoriteWithReminders.favorite.type == FilterType.PLANTS) {
                R.string.delete_plant_title
            } else {
                R.string.delete_pet_title
            })
            .setMessage(
                String.format(
                    getString(R.string.delete_item_message),
                    getFavoriteName(favoriteWithReminders.favorite)
                )
            )
            .setPositiveButton(R.string.my_yard_item_delete) { _, _ ->
                viewModel.removeBookmark(favoriteWithReminders)
            }
            .setNegativeButton(R.string.my_yard_item_cancel) { _, _ -> }
            .setCancelable(false)
            .show()
    }

    private fun showEditNameDialog(favoriteWithReminders: FavoriteWithReminders) {
        // Inflated with no parent because the dialog hosts the view through setView.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_edit_name, null)
        val editName = view.findViewById<EditText>(R.id.edit_name)
        editName.setText(getFavoriteName(favoriteWithReminders.favorite))
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.enter_new_name)
            .setView(view)
            .setPositiveButton(R.string.edit_name_save_button) { _, _ ->
                val newName = editName.text.toString()
                // An empty field leaves the name unchanged. A whitespace-only name is not empty
                // and is therefore saved.
                if (newName.isNotEmpty()) {
                    viewModel.updateCustomName(favoriteWithReminders, newName)
                }
            }
            .setNegativeButton(R.string.my_yard_item_cancel) { _, _ ->

            }
            .show()
    }

    /**
     * Binds FavoriteWithReminders rows through ListAdapter diffing with the model's itemCallback.
     * Each row gets the callbacks for item taps, the more icon and the three popup-menu actions.
     */
    class Adapter(
        private val context: Context,
        private val itemClickListener: (FavoriteWithReminders) -> Unit,
        private val onMoreIconClicked: (FavoriteWithReminders) -> Unit,
        private val onDeleteItemClicked: (FavoriteWithReminders) -> Unit,
        private val onEditNameClicked: (FavoriteWithReminders) -> Unit,
        private val onChangePhotoClicked: (FavoriteWithReminders) -> Unit
    ) : ListAdapter<FavoriteWithReminders, Adapter.ViewHolder>(FavoriteWithReminders.itemCallback) {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(getItem(position), itemClickListener, onMoreIconClicked, onDeleteItemClicked, onEditNameClicked, onChangePhotoClicked)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ListItemFavoriteBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        /**
         * Listeners are removed when a holder is recycled and installed again by bind, so a
         * recycled row never keeps callbacks that capture an older item.
         */
        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)

            holder.clearClickListeners()
        }

        class ViewHolder(
            private val binding: ListItemFavoriteBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(
                item: FavoriteWithReminders,
                listener: ((FavoriteWithReminders) -> Unit),
                onMoreIconClicked: ((FavoriteWithReminders) -> Unit),
                onDeleteItemClicked: ((FavoriteWithReminders) -> Unit),
                onEditNameClicked: ((FavoriteWithReminders) -> Unit),
                onChangePhotoClicked: ((FavoriteWithReminders) -> Unit)
            ) {
                // The image is loaded only when a main image source exists; otherwise no load is
                // started for this row.
                getMainImageSource(item.favorite)?.let { source ->
                    val requestBuilder = Glide.with(binding.image)
                        .load(source.middleSizePath)
                        .placeholder(R.drawable.ic_yard_no_photo)
                    // Only local sources carry a crop region, so the crop is applied to them
                    // alone.
                    if (source is ImageSource.Local) {
                        requestBuilder.cropRegion(source.cropRegion)
                    }
                    requestBuilder.into(binding.image)
                }
                // For plants, the title comes from getPlantTitle and the raw name is shown beneath
                // it. For other types, the raw name becomes the title, with no description, only
                // when both customName and commonName are null or empty.
                if (item.favorite.type == FilterType.PLANTS) {
                    binding.name.text = item.favorite.getPlantTitle(binding.root.context)
                    binding.description.visibility = View.VISIBLE
                    binding.description.text = item.favorite.name
                } else {
                    if (item.favorite.customName.isNullOrEmpty() && item.favorite.commonName.isNullOrEmpty()) {
                        binding.name.text = item.favorite.name
                        binding.description.visibility = View.GONE
                    } else {
                        binding.name.text = getFavoriteName(item.favorite)
                        binding.description.visibility = View.VISIBLE
                        binding.description.text = item.favorite.name
                    }
                }
                itemView.setOnClickListener { listener(item) }
                setReminders(item)
                // Reports the tap to onMoreIconClicked first and then opens the popup. Each menu
                // entry invokes its callback with this row's item.
                binding.moreIcon.setOnClickListener {
                    onMoreIconClicked(item)
                    showContextMenu(
                        it,
                        { onDeleteItemClicked(item) },
                        { onEditNameClicked(item) },
                        { onChangePhotoClicked(item) }
                    )
                }
            }

            fun clearClickListeners() {
                itemView.setOnClickListener(null)
                binding.moreIcon.setOnClickListener(null)
            }

            /**
             * Only enabled reminders count. The earliest remindTime decides the prefix and the
             * date, and every reminder falling on that same day decides which type icons appear.
             * Example: enabled WATERING Tue 9:00, FEEDING Tue 18:00 and MISTING Wed, viewed on
             * Monday: the earliest is Tue 9:00, which is not today, so the "next" prefix and
             * Tuesday's date are shown, with the watering and feeding icons visible and misting
             * and rotating hidden.
             */
            private fun setReminders(item: FavoriteWithReminders) {
                val reminders = item.plantReminders.filter { it.isEnabled }
                binding.reminderPrefix.visibility = if (reminders.isNotEmpty()) View.VISIBLE else View.GONE
                binding.reminderIcons.visibility = if (reminders.isNotEmpty()) View.VISIBLE else View.GONE
                // With no enabled reminders, the prefix, the icon container and the date are all
                // hidden. The individual icons keep their previous visibility, but their container
                // is GONE.
                if (reminders.isNotEmpty()) {
                    val minDate = reminders.minOf { it.remindTime }
                    val today = minDate.isToday()
                    // When the earliest reminder is today, the "today" prefix replaces the date,
                    // so the date view is hidden.
                    binding.reminderDate.visibility = if (!today) View.VISIBLE else View.GONE
                    binding.reminderPrefix.setText(if (today) {
                        R.string.my_yard_reminder_prefix_today
                    } else {
                        R.string.my_yard_reminder_prefix_next
                    })
                    // associateBy keeps one reminder per type, so several reminders of one type on
                    // that day still light a single icon; only their presence matters.
                    val remindersForToday = reminders.filter { it.remindTime.sameDay(minDate) }
                        .associateBy { it.reminderType }
                    REMINDER_MAPPING.forEach { mapping ->
                        mapping.viewProvider(binding).visibility =
                            if (remindersForToday[mapping.reminderType] != null) View.VISIBLE else View.GONE
                    }
                    // Formats the earliest reminder's time, the same value that chose the prefix
                    // and the icons.
                    binding.reminderDate.text = dateFormatter.format(minDate.time)
                } else {
                    binding.reminderDate.visibility = View.GONE
                }
            }

            fun showContextMenu(
                v: View,
                onDeleteItemClicked: () -> Unit,
                onEditNameClicked: () -> Unit,
                onChangePhotoClicked: () -> Unit
            ) {
                // Wraps the anchor's context in the MyYardPopupMenu style so the popup takes that
                // theme.
                val wrapper = ContextThemeWrapper(v.context, R.style.MyYardPopupMenu)
                // The popup is anchored to the tapped icon and aligned to its end edge.
                val popup = PopupMenu(wrapper, v, Gravity.END)

                popup.inflate(R.menu.my_yard_item_menu)

                popup.setOnMenuItemClickListener { item: MenuItem ->
                    when (item.itemId) {
                        R.id.edit_name -> {
                            onEditNameClicked()
                        }
                        R.id.change_photo -> {
                            onChangePhotoClicked()
                        }

                        R.id.delete -> {
                            onDeleteItemClicked()
                        }
                    }
                    // Every click counts as handled, including ids that match no branch.
                    return@setOnMenuItemClickListener true
                }

                popup.show()
            }
        }

        /**
         * Ties one ReminderType to the icon view in a row binding that represents it.
         */
        class ReminderMapping(
            val reminderType: ReminderType,
            val viewProvider: (ListItemFavoriteBinding) -> View
        )

        companion object {

            /**
             * Four types have icons; a ReminderType missing from this list never shows an icon,
             * even when a reminder of that type is due.
             */
            private val REMINDER_MAPPING = listOf(
                ReminderMapping(ReminderType.FEEDING) { it.reminderFeeding },
                ReminderMapping(ReminderType.MISTING) { it.reminderMisting },
                ReminderMapping(ReminderType.ROTATING) { it.reminderRotating },
                ReminderMapping(ReminderType.WATERING) { it.reminderWatering }
            )
        }
    }
}
