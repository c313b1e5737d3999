/*
 * Shows the first consult step: an email field, a next button, an error text and icon, and a
 * remaining-consultations label. Typing, next-button taps and keyboard-next presses go to
 * FirstStepViewModel, and the screen only reflects what its consultationsCount and firstStepData
 * emit. The view model receives consultState as its parameter, which ties this step to the shared
 * consult state.
 */
package org.belrelix.wtplant.app.view.consult.firststep

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.viewBinding
import org.belrelix.wtplant.app.view.consult.consultState
import org.belrelix.wtplant.app.view.util.showKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentConsultFirstStepBinding

class FirstStepFragment : Fragment(R.layout.fragment_consult_first_step) {

    private val viewModel: FirstStepViewModel by viewModel { parametersOf(consultState) }

    private val binding by viewBinding(FragmentConsultFirstStepBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opens the keyboard on the email field as soon as the view exists.
        requireActivity().showKeyboard(binding.consultEmail)

        binding.stepCounter.text = String.format(requireContext().getString(R.string.consult_step_counter), 2)

        binding.consultNextButton.setOnClickListener {
            viewModel.nextButtonClicked()
        }

        binding.consultEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Forwards every change, including those caused by setText in the firstStepData
            // observer below.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onEmailTextChanged(s.toString())
            }
        })

        binding.consultEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (binding.consultNextButton.isEnabled) {
                    viewModel.nextButtonClicked()
                }
                return@setOnEditorActionListener true
            }
            false
        }

        viewModel.consultationsCount.observe(
            viewLifecycleOwner,
            Observer<ConsultationsCount> { count ->
                context?.resources?.let {
                    binding.consultLeftConsultations.text = String.format(
                        it.getString(R.string.consult_left_consultations),
                        count.left,
                        count.max,
                    )
                }
            }
        )

        viewModel.firstStepData.observe(
            viewLifecycleOwner,
            Observer<FirstStepData> {
                // Writing only when the text differs avoids a loop, because setText fires
                // onTextChanged, which would send the same text back to the view model. It also
                // keeps the cursor where the user left it.
                if (binding.consultEmail.text.toString() != it.email) {
                    binding.consultEmail.setText(it.email)
                }
                binding.consultNextButton.isEnabled = it.isValid
                binding.consultEmailErrorText.isVisible = it.showError
                binding.consultEmailErrorIcon.isVisible = it.showError
                // The activated state marks the field as in error while the error text and icon
                // are shown.
                binding.consultEmail.isActivated = it.showError
            }
        )
    }
}
