/*
 * Builds a consultation screen that collects a free-text problem description and two durations,
 * where each slider position is an index into a fixed list of Period values. Edits flow one way.
 * Text changes and user-driven slider moves go to SecondStepViewModel, which writes them into the
 * shared consultState. The screen is redrawn only from the secondStepData observer, which sets the
 * text, both slider positions, their labels and whether the next button is enabled. Slider ranges
 * are set before the observer is registered, because the values it assigns are list indexes.
 */
package org.belrelix.wtplant.app.view.consult.secondstep

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.slider.Slider
import java.time.Period
import org.belrelix.wtplant.app.view.consult.consultState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentConsultSecondStepBinding

class SecondStepFragment : Fragment(R.layout.fragment_consult_second_step) {

    private val viewModel by viewModel<SecondStepViewModel> {
        parametersOf(consultState)
    }

    private val binding by viewBinding(FragmentConsultSecondStepBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stepCounter.text = requireContext().getString(R.string.consult_step_counter)
            .format(3)

        binding.consultNextButton.setOnClickListener {
            viewModel.nextButtonClicked()
        }
        binding.consultProblemDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onProblemDescriptionTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        initWithValues(binding.consultProblemStartSlider, PROBLEM_START_VALUES)
        // Only moves made by the user are forwarded. When the observer sets the value in code,
        // this listener also fires, with fromUser false, and skipping that call avoids writing the
        // same Period back into the state.
        binding.consultProblemStartSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                viewModel.onProblemStartChanged(PROBLEM_START_VALUES[value.toInt()])
            }
        }

        initWithValues(binding.consultWateringPeriodSlider, WATERING_PERIOD_VALUES)
        binding.consultWateringPeriodSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                viewModel.onWateringPeriodChanged(WATERING_PERIOD_VALUES[value.toInt()])
            }
        }

        viewModel.secondStepData.observe(viewLifecycleOwner) { (
            problemDescription,
            problemStart,
            wateringPeriod,
            isValid
        ) ->
            if (binding.consultProblemDescription.text.toString() != problemDescription) {
                // setText fires the TextWatcher above, so it runs only when the text differs from
                // the state; this keeps the user's own typing from being replaced and the cursor
                // from being reset on each keystroke.
                binding.consultProblemDescription.setText(problemDescription)
            }
            binding.consultNextButton.isEnabled = isValid
            // The stored Period must equal one of the list entries for indexOf to find it. Period
            // equality compares years, months and days separately, so Period.ofMonths(1) does not
            // match Period.ofDays(30).
            binding.consultProblemStartSlider.value = PROBLEM_START_VALUES.indexOf(problemStart)
                .toFloat()
            binding.consultProblemStartMessage.text = requireContext().resources.getQuantityString(
                R.plurals.consult_problem_start_message,
                problemStart.days,
                problemStart.days
            )
            binding.consultWateringPeriodSlider.value = WATERING_PERIOD_VALUES
                .indexOf(wateringPeriod)
                .toFloat()
            // Month entries carry zero days, so they take the month string. Day entries, including
            // zero, take the plural form chosen by the day count.
            binding.consultWateringPeriodMessage.text = if (wateringPeriod.months > 0) {
                requireContext().resources.getString(
                    R.string.consult_watering_period_message_in_month,
                    wateringPeriod.months
                )
            } else {
                requireContext().resources.getQuantityString(
                    R.plurals.consult_watering_period_message_in_days,
                    wateringPeriod.days,
                    wateringPeriod.days
                )
            }
        }
    }

    /**
     * A step of 1 from 0 to size - 1 lets the thumb rest only on whole indexes, for example 0 to
     * 30 for the 31 problem-start entries.
     */
    private fun initWithValues(slider: Slider, list: List<Any>) {
        slider.valueFrom = 0f
        slider.valueTo = (list.size - 1).toFloat()
        slider.stepSize = 1f
    }

    companion object {
        private val PROBLEM_START_VALUES = (0..30).map { Period.ofDays(it) }
        /**
         * The watering list holds 31 day entries (0 to 30 days) followed by 5 month entries (2 to
         * 6 months), so slider index 31 is two months and index 35 is six.
         */
        private val WATERING_PERIOD_VALUES = (0..30).map { Period.ofDays(it) } +
            (2..6).map { Period.ofMonths(it) }
    }
}
