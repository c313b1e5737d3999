/*
 * Second step of the consultation flow, where the user enters an email and sees how many
 * consultations remain. The view model owns the state. Typing is forwarded to it, and its flows
 * for email, validity, error display and consultation count are collected back into the views
 * while the view is at least STARTED. The Next button and the keyboard's next action both call the
 * same view-model handler.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step2

import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.extensions.hideKeyboard
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXEnterReturnTransition
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.showKeyboard
import org.belrelix.wtplant.app.view.util.extensions.views.moveEditorToEnd
import org.belrelix.wtplant.app.view.util.extensions.views.setOnEditorActionListener
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentConsultDiagnosingStep2Binding

class ConsultDiagnosingStep2Fragment :
    BaseFragment<ConsultDiagnosingStep2ViewModel>(R.layout.fragment_consult_diagnosing_step_2) {

    override val viewModel: ConsultDiagnosingStep2ViewModel by viewModel()

    override val binding: FragmentConsultDiagnosingStep2Binding by viewBinding(FragmentConsultDiagnosingStep2Binding::bind)

    /**
     * The keyboard is closed before the base back handling runs, so the soft keyboard does not
     * stay open after leaving this screen.
     */
    override fun onBackPressed() {
        hideKeyboard()
        super.onBackPressed()
    }

    override fun setupData() {
        super.setupData()
        // Collectors are bound to the view lifecycle: repeatOnLifecycle cancels them below STARTED
        // and restarts them on return. Each flow runs in its own launch so one suspended collector
        // never blocks the others.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.email.collect { email ->
                        // Only push the value back when it differs, to avoid resetting the cursor while typing
                        if (binding.consultEmail.text?.toString() != email) {
                            binding.consultEmail.setText(email)
                            binding.consultEmail.moveEditorToEnd()
                        }
                    }
                }
                launch {
                    // This enabled flag also gates the IME action below, so validity is decided in
                    // one place for both ways of continuing.
                    viewModel.isEmailValid.collect { isValid ->
                        binding.consultNextButton.isEnabled = isValid
                    }
                }
                launch {
                    // The error text, icon and the field's activated state all switch together
                    // from this one boolean.
                    viewModel.showError.collect { showError ->
                        binding.consultEmailErrorText.isVisible = showError
                        binding.consultEmailErrorIcon.isVisible = showError
                        binding.consultEmail.isActivated = showError
                    }
                }
                launch {
                    // The string takes the left count first and then the max, for example left 2
                    // and max 3.
                    viewModel.consultationsCount.collect { consultationCount ->
                        binding.consultLeftConsultations.text = getString(
                            R.string.consult_left_consultations,
                            consultationCount.left,
                            consultationCount.max
                        )
                    }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransition(R.id.content_container)
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        // The actionId is ignored, so every exit uses the same shared-axis transition on the
        // content container.
        setupMaterialSharedXExitReenterTransitions(R.id.content_container)
    }

    override fun setupSystemBarsOffsets() {
        binding.contentContainer.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupView() {
        super.setupView()
        binding.titleBarView.setBtnBackClickListener { onBackPressed() }
        binding.stepCounter.text = getString(R.string.consult_step_counter, 2)
        binding.consultNextButton.setOnClickListener { viewModel.nextButtonClicked() }

        // Null text becomes an empty string. setText in the email collector fires this listener
        // again, but it sends the same value, so the text check there stops the loop.
        binding.consultEmail.addTextChangedListener(
            onTextChanged = { text, _, _, _ ->
                viewModel.onEmailTextChanged(text?.toString() ?: "")
            }
        )
        // The next action only advances when the button is enabled, so it cannot bypass
        // validation.
        binding.consultEmail.setOnEditorActionListener(EditorInfo.IME_ACTION_NEXT) {
            if (binding.consultNextButton.isEnabled) {
                viewModel.nextButtonClicked()
            }
        }
        // Focuses the email field and opens the keyboard once the view is set up.
        showKeyboard(binding.consultEmail)
    }
}
