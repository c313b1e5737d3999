/*
 * Shows the settings screen as a list of setting items and sends user actions and dialog results
 * to the view model. The view model's item flow is collected while the view is started and handed
 * to the adapter. Clicks on items and banner-animation events go straight back to the view model
 * through callbacks. Choices made in the measurement-unit, language and widget-type dialogs come
 * back as fragment results and are passed to the matching view model setter. A window-insets
 * listener keeps the list's last item above the system bars.
 */
package org.belrelix.wtplant.app.view.settings

import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.dialog.widget.WidgetType
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.getSystemBarsInsets
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentSettingsBinding
import kotlin.math.roundToInt

class SettingsFragment : BaseFragment<SettingsViewModel>(R.layout.fragment_settings) {

    override val binding by viewBinding(FragmentSettingsBinding::bind)
    override val viewModel by viewModel<SettingsViewModel>()

    /**
     * The adapter is built lazily through the listAdapter delegate, and its two callbacks are
     * method references bound to the view model.
     */
    private val adapter by listAdapter {
        SettingsAdapter(
            viewModel::onSettingsItemClick,
            viewModel::onSubscriptionBannerAnimationShowed
        )
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }

    override fun setupData() {
        super.setupData()

        // Collection is scoped to the view's lifecycle, not the fragment's, so it stops when the
        // view is destroyed even if the fragment stays alive.
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the inner block when the view drops below STARTED and
            // relaunches it on return, so each restart collects settingItems again from the
            // current state.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.settingItems.collect {
                        adapter.submitList(it)
                    }
                }
            }
        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()

        // Passing this fragment as the lifecycle owner means results are delivered only while it
        // is at least STARTED; registering again for the same request key replaces the earlier
        // listener.
        parentFragmentManager.setFragmentResultListener(
            FragmentResult.Key.MeasurementUnit.requestKey,
            this@SettingsFragment
        ) { _, bundle ->
            if (bundle.getString("key_status") == "result_ok") {
                // The payload is read from a nested bundle under "key_data_bundle", with the value
                // stored again under that same key. A status other than "result_ok" or a missing
                // nested bundle is ignored without any action.
                bundle.getBundle("key_data_bundle")?.run {
                    // Only a UnitSystem value is accepted; any other value, including null, throws
                    // inside the listener.
                    when (val data = get("key_data_bundle")) {
                        is UnitSystem -> {
                            viewModel.setMeasurementUnit(data)
                        }
                        else -> throw IllegalAccessException(
                            "Wrong data type! ${FragmentResult.Key.MeasurementUnit.requestKey} $data"
                        )
                    }
                }
            }
        }

        // Uses the same status and nested-bundle layout as the measurement-unit result, but
        // expects a Lang value.
        parentFragmentManager.setFragmentResultListener(
            FragmentResult.Key.Language.requestKey,
            this@SettingsFragment
        ) { _, bundle ->
            if (bundle.getString("key_status") == "result_ok") {
                bundle.getBundle("key_data_bundle")?.run {
                    when (val data = get("key_data_bundle")) {
                        is Lang -> {
                            viewModel.setLang(data)
                        }
                        else -> throw IllegalAccessException(
                            "Wrong data type! ${FragmentResult.Key.Language.requestKey} $data"
                        )
                    }
                }
            }
        }

        // Uses the same layout again; the chosen WidgetType is handed to the view model rather
        // than stored here.
        parentFragmentManager.setFragmentResultListener(
            FragmentResult.Key.ChooseWidgetType.requestKey,
            this@SettingsFragment
        ) { _, bundle ->
            if (bundle.getString("key_status") == "result_ok") {
                bundle.getBundle("key_data_bundle")?.run {
                    when (val data = get("key_data_bundle")) {
                        is WidgetType -> {
                            viewModel.onWidgetTypeChosen(data)
                        }
                        else -> throw IllegalAccessException(
                            "Wrong data type! ${FragmentResult.Key.ChooseWidgetType.requestKey} $data"
                        )
                    }
                }
            }
        }
    }

    override fun setupSystemBarsOffsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val insetsSystemBars = v.getSystemBarsInsets(insets)

            // Only the bottom padding changes: 16dp plus the system-bar bottom inset. For example,
            // at density 2.0 with a 48px navigation bar, the padding is 32 + 48 = 80px.
            binding.settingsList.setPadding(
                binding.settingsList.paddingLeft,
                binding.settingsList.paddingTop,
                binding.settingsList.paddingRight,
                getDp(16).roundToInt() + insetsSystemBars.bottom
            )

            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    override fun setupView() {
        super.setupView()

        binding.titleBarView.setBtnBackClickListener { onBackPressed() }
        // The adapter is attached here, while the list is filled separately by the collector set
        // up in setupData.
        binding.settingsList.adapter = adapter
    }
}
