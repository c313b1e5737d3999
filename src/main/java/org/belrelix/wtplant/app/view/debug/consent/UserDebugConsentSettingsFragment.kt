/*
 * A debug screen for consent settings, where each control hands its value or action to
 * UserDebugConsentSettingsViewModel. setupView fills the test device hash ID field and the
 * geography switch from the view model and wires the click and toggle listeners. setupData
 * collects the view model's consentInfo and progress flows while the view is at least STARTED. It
 * writes the consent text into a field and shows the progress animation only while loading is
 * true.
 */
package org.belrelix.wtplant.app.view.debug.consent

import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.extensions.hideKeyboard
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentUserDebugConcentSettingsBinding

class UserDebugConsentSettingsFragment :
    BaseFragment<UserDebugConsentSettingsViewModel>(R.layout.fragment_user_debug_concent_settings) {

    override val binding by viewBinding(FragmentUserDebugConcentSettingsBinding::bind)

    override val viewModel: UserDebugConsentSettingsViewModel by viewModel()

    override fun setupView() {
        super.setupView()
        with(binding) {
            titleBarView.setBtnBackClickListener {
                hideKeyboard()
                onBackPressed()
            }
            // The field is filled once; later edits stay local until the save button sends them.
            testDeviceHashIdInput.setText(viewModel.getTestDeviceHashId())
            btnSaveTestDeviceHashId.setOnClickListener {
                // A null Editable becomes an empty string, so the view model always gets a
                // non-null, possibly empty, value.
                viewModel.saveTestDeviceHashId(testDeviceHashIdInput.text?.toString().orEmpty())
                hideKeyboard()
                Toast.makeText(requireContext(), "Saved", Toast.LENGTH_SHORT).show()
            }

            deviceGeographyEAASwitch.apply {
                // The state is set before the listener is attached, so the initial value is not
                // sent back to the view model.
                isChecked = viewModel.isDeviceGeographyEAA()
                setOnCheckedChangeListener { _, isEEA -> viewModel.setDeviceGeographyEAA(isEEA) }
            }

            requestConsentInfoBtn.setOnClickListener {
                viewModel.requestConsentInfo(requireActivity())
            }
            resetConsentInfoBtn.setOnClickListener {
                viewModel.resetConsentInfo()
            }
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view falls below STARTED and restarted on
            // return, so the binding is only touched while the view is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.consentInfo.collect { data ->
                        binding.currentUserConsentData.setText(data)
                    }
                }
                launch {
                    viewModel.progress.collect { isLoading ->
                        binding.progressLottieView.isVisible = isLoading
                    }
                }
            }
        }
    }

    /**
     * No system bar insets are applied on this screen.
     */
    override fun setupSystemBarsOffsets() = Unit

    override fun setupEnterReturnTransitions() = setupMaterialSharedZEnterReturnTransitions()

    /**
     * Exit and reenter transitions are left empty for every action ID.
     */
    override fun setupExitReenterTransitions(actionId: Int) = Unit
}
