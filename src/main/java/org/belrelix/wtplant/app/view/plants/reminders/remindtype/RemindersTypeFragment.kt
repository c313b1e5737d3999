/*
 * Shows a list of reminder types and passes the chosen one to its view model. Callers build the
 * fragment's arguments with buildArgs, which stores a ReminderTypeArgs under a single key. The
 * view model factory reads that same key back and passes the parcelable to Koin as a construction
 * parameter. The view model's reminders flow fills the list adapter, and a tap on an item goes
 * back to the view model through onItemSelected.
 */
package org.belrelix.wtplant.app.view.plants.reminders.remindtype

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.plants.reminders.remindtype.model.ReminderTypeArgs
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXEnterReturnTransition
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentRemindersTypeBinding

class RemindersTypeFragment :
    BaseFragment<RemindersTypeViewModel>(R.layout.fragment_reminders_type) {

    /**
     * This block runs only when the view model is first accessed. requireArguments throws if the
     * fragment has no argument bundle, so the fragment must be created with a bundle from
     * buildArgs.
     */
    override val viewModel: RemindersTypeViewModel by viewModel {
        val arguments = requireArguments()
        // The typed getParcelable overload is only available from API 33
        @Suppress("DEPRECATION")
        val args = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(ARGS_KEY, Parcelable::class.java)
        } else {
            arguments.getParcelable<Parcelable>(ARGS_KEY)
        }
        // If the key is absent, args is null, and that null is what the view model receives as its
        // parameter.
        parametersOf(args)
    }

    override val binding: FragmentRemindersTypeBinding by viewBinding(FragmentRemindersTypeBinding::bind)

    private val typesAdapter by listAdapter {
        ReminderTypeAdapter { viewModel.onItemSelected(it) }
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            titleBarView.setBtnBackClickListener { onBackPressed() }
            typesList.layoutManager = LinearLayoutManager(context)
            typesList.adapter = typesAdapter
        }
    }

    override fun setupData() {
        super.setupData()
        // flowWithLifecycle pauses collection while the view is below STARTED and resumes it on
        // return. The scope belongs to the view, so collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.reminders
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { typesAdapter.submitList(it) }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransition(R.id.types_list)
    }

    override fun setupExitReenterTransitions(actionId: Int) {
    }

    override fun setupSystemBarsOffsets() {
        with(binding) {
            typesList.setupBottomPaddingLikeNavigationBarHeight()
        }
    }

    companion object {
        private const val ARGS_KEY = "args"

        fun buildArgs(
            reminderType: ReminderTypeDomain,
            favoriteLocalId: String?,
            reminderId: Long?
        ): Bundle {
            val args = ReminderTypeArgs(
                reminderType,
                favoriteLocalId,
                reminderId
            )
            // This key must match the one the view model factory reads, or the view model receives
            // null.
            return bundleOf(ARGS_KEY to args)
        }
    }
}
