/*
 * Shows the user's plants as a list inside an AlertDialog and reports the user's choice back
 * through the fragment result API under ARG_RESULT. onCreateDialog inflates the binding and builds
 * the dialog around its root, and onCreateView returns that same root. onViewCreated sets up the
 * list and starts collecting the view model's flow into the adapter. Tapping an entry sends a
 * set-reminder bundle, while the positive button sends an add-plant bundle. The binding exists
 * only from onCreateDialog until onDestroyView.
 */
package org.belrelix.wtplant.app.view.home.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.view.common.AppViewTypeModule
import org.belrelix.wtplant.app.view.home.dialog.adapter.FavoriteEntry
import org.belrelix.wtplant.app.view.home.model.FavoriteUi
import org.belrelix.wtplant.app.view.util.dp
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogPlantsRemindersLayoutBinding
import recycler.FavoritesAdapter
import androidx.fragment.app.DialogFragment
import kotlin.math.roundToInt

class PlantsRemindersAlertFragment : DialogFragment() {

    private val viewModel: PlantsRemindersViewModel by viewModel()

    private val contentFactory = AppViewTypeModule.favoritesDialogRecyclerContentFactory

    private val favoritesAdapter = FavoritesAdapter(*contentFactory.types.toTypedArray())

    private var _binding: DialogPlantsRemindersLayoutBinding? = null
    /**
     * Throws if read before onCreateDialog has run or after onDestroyView has cleared the backing
     * field.
     */
    private val binding: DialogPlantsRemindersLayoutBinding
        get() = _binding ?: throw IllegalArgumentException("You should use binding only after onCreateDialog")

    private fun collectFavorites() {
        // Collection pauses while the view is below STARTED, so the adapter is not fed while
        // hidden.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each emitted list is rebuilt into a complete item set for the adapter, and every
            // entry shares setRemindersClickListener.
            viewModel.favorites.map { favoritesUi ->
                contentFactory.newDataBuilder()
                    .withFavoriteItemViewTypeItems(
                        favoritesUi.map { FavoriteEntry(it, setRemindersClickListener) }
                    )
                    .build()
            }.collect(favoritesAdapter::setItems)
        }
    }

    private fun updateSize() {
        // The root's parent is the dialog's content container, and it only exists once the dialog
        // is shown. If it is not a ViewGroup, the size is left as it is.
        val parentView = binding.root.parent
        if (parentView !is ViewGroup) return
        val layoutParams = parentView.layoutParams
        // This fixes the container at 360dp, which overrides the 800dp height requested on the
        // root in onCreateDialog.
        layoutParams.height = 360.dp.roundToInt()
        parentView.layoutParams = layoutParams
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        // DialogFragment calls onCreateDialog before onCreateView, so the binding is inflated here
        // and onCreateView returns the same root.
        _binding = DialogPlantsRemindersLayoutBinding.inflate(LayoutInflater.from(context))
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            800.dp.roundToInt()
        )
        builder.setView(binding.root)
        // The listener gets a bundle with only ARG_RESULT_ADD_PLANT, so it must check which keys
        // are present to tell this case from a set-reminder result.
        builder.setPositiveButton(R.string.home_dialog_add_reminder_ok) { dialog, _ ->
            dialog.dismiss()
            setFragmentResult(
                ARG_RESULT,
                bundleOf(
                    ARG_RESULT_ADD_PLANT to true
                )
            )
        }
        // No result is set here, so a listener on ARG_RESULT receives nothing on cancel.
        builder.setNegativeButton(R.string.cancel) { _, _ -> }
        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // DialogFragment shows its dialog in onStart, so after super.onStart() the root is
        // attached and its parent can be resized.
        updateSize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With change animations off, rebinding an updated item redraws it in place without a
        // cross-fade.
        with(binding.remindersFavoriteList) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = favoritesAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        collectFavorites()
    }

    /**
     * Sends favoriteId, ref and localId under three separate keys, then dismisses the dialog.
     */
    val setRemindersClickListener: (FavoriteUi) -> Unit = { item ->
        setFragmentResult(
            ARG_RESULT,
            bundleOf(
                ARG_RESULT_SET_REMINDER to item.favoriteId,
                ARG_RESULT_SET_REMINDER_REF to item.ref,
                ARG_RESULT_SET_REMINDER_LOCAL_ID to item.localId
            )
        )
        dismiss()
    }

    companion object {
        fun newInstance() = PlantsRemindersAlertFragment()

        const val TAG = "plants_reminders_tag"

        const val ARG_RESULT = "plants_reminders_result"
        const val ARG_RESULT_SET_REMINDER = "set_reminder"
        /**
         * Resolves to "set_reminder_ref", and the next key resolves to "set_reminder_local_id".
         */
        const val ARG_RESULT_SET_REMINDER_REF = ARG_RESULT_SET_REMINDER + "_ref"
        const val ARG_RESULT_SET_REMINDER_LOCAL_ID = ARG_RESULT_SET_REMINDER + "_local_id"
        const val ARG_RESULT_ADD_PLANT = "add_plant"
    }
}
