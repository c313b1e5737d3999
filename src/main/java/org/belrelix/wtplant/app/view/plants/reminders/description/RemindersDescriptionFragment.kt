/*
 * Shows a list of reminder descriptions and passes the user's choice to the view model. The
 * arguments built by buildArgs are read back under "args" and handed to the view model as Koin
 * parameters. The view model's descriptions flow fills the list adapter while the view is at least
 * started, and taps on items go back to the view model. A fragment result from the
 * custom-description screen sets the view model's custom description.
 */
package org.belrelix.wtplant.app.view.plants.reminders.description

import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.reminder.SpecialDesc
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.plants.reminders.description.model.ReminderDescriptionArgs
import org.belrelix.wtplant.app.view.plants.reminders.description.model.ReminderDescriptionResult
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXEnterReturnTransition
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentRemindersDescriptionBinding

class RemindersDescriptionFragment : BaseFragment<RemindersDescriptionViewModel>(
    R.layout.fragment_reminders_description
) {

    companion object {
        /**
         * All three values are wrapped in one ReminderDescriptionArgs under the key "args", which
         * viewModelParameters reads back; any of them may be null.
         */
        fun buildArgs(
            specialDesc: SpecialDesc?,
            customDesc: String?,
            favoriteLocalId: String?
        ) = bundleOf(
            "args" to ReminderDescriptionArgs(
                specialDesc,
                customDesc,
                favoriteLocalId,
            )
        )
    }

    /**
     * The lambda runs lazily, so requireArguments is only called when viewModel is first accessed.
     */
    override val viewModel: RemindersDescriptionViewModel by viewModel { viewModelParameters() }

    private val descriptionsAdapter by listAdapter { createDescriptionsAdapter() }

    override val binding: FragmentRemindersDescriptionBinding by viewBinding { fragment: RemindersDescriptionFragment ->
        FragmentRemindersDescriptionBinding.bind(fragment.requireView())
    }

    /**
     * From API 33 on, the typed getParcelable overload is used; older versions fall back to the
     * untyped one. Both return null if "args" is absent.
     */
    private fun viewModelParameters(): ParametersHolder {
        val arguments = requireArguments()
        return parametersOf(
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("args", Parcelable::class.java)
            } else {
                arguments.getParcelable<Parcelable>("args")
            }
        )
    }

    private fun createDescriptionsAdapter(): ReminderDescriptionAdapter {
        return ReminderDescriptionAdapter(viewModel::onItemSelected)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    override fun setupData() {
        super.setupData()
        // Collection runs in the view lifecycle scope, so it ends when the view is destroyed.
        // flowWithLifecycle also suspends it below STARTED, so lists are only submitted while the
        // view is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.descriptions
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { descriptionsAdapter.submitList(it) }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransition(R.id.list)
    }

    override fun setupExitReenterTransitions(actionId: Int) {
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        val resultKey = FragmentResult.Key.ReminderDescriptionCustom
        // A result is used only when "key_status" is "result_ok" and a nested bundle
        // "key_data_bundle" holds a ReminderDescriptionResult under that same key. Any other
        // status is ignored, and a missing nested bundle returns quietly.
        parentFragmentManager.setFragmentResultListener(resultKey.requestKey, this) { _, bundle ->
            val key = bundle.getString("key_status")
            if (key == "result_ok") {
                val dataBundle = bundle.getBundle("key_data_bundle") ?: return@setFragmentResultListener
                val data = dataBundle.get("key_data_bundle")
                // A value of any other type, including null, throws instead of being skipped.
                if (data !is ReminderDescriptionResult) {
                    throw IllegalAccessException(
                        "Wrong data type!" + " " + resultKey.requestKey + " " + data
                    )
                }
                viewModel.setCustomDesc(data.customDesc)
            }
        }
    }

    override fun setupSystemBarsOffsets() {
        // Bottom padding matches the navigation bar height, so the last items are not drawn under
        // it.
        binding.list.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupView() {
        super.setupView()
        binding.titleBarView.setBtnBackClickListener(::onBackClicked)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = descriptionsAdapter
    }
}
