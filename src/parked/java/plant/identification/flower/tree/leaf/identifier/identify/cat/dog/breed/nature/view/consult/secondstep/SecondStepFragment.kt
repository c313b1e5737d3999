/*
 * Shows the consult step that collects a problem description, how long ago the problem started and
 * how often the plant is watered, using a text field and two sliders. Input flows one way:
 * listeners pass each edit to SecondStepViewModel, which writes it into shared consult state, and
 * the view redraws only from the secondStepData it observes. Each slider position is an index into
 * a fixed Period list in the companion object, so setup, reading and positioning of a slider must
 * all use the same list.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.secondstep

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.slider.Slider
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.Period
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.consultState

class SecondStepFragment : Fragment(R.layout.fragment_consult_second_step) {

    /**
     * Koin builds the view model and passes consultState to it, so edits made here land in the
     * shared consult state.
     */
    private  val viewModel: SecondStepViewModel by viewModel {
        parametersOf(consultState)
    }

    /**
     * Turns slider positions into list indices: with valueTo at size minus one and a step of 1,
     * each stop is a valid index, e.g. the 36 watering values give stops 0 to 35.
     */
    private fun initWithValues(slider: Slider, sliderValues: List<Period>) {
        slider.valueFrom = 0F
        slider.valueTo = sliderValues.size.minus(1).toFloat()
        slider.stepSize = 1F
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.step_counter).text = String.format(
            requireContext().getString(R.string.consult_step_counter),
            3
        )
        requireView().findViewById<Button>(R.id.consult_next_button).setOnClickListener {
            viewModel.nextButtonClicked()
        }
        requireView().findViewById<EditText>(R.id.consult_problem_description).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Every keystroke goes to the view model, and the observer below echoes it back, which
            // is why that observer compares the text before setting it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onProblemDescriptionTextChanged(s.toString())
            }

        })

        initWithValues(requireView().findViewById<Slider>(R.id.consult_problem_start_slider), PROBLEM_START_VALUES)
        // fromUser drops the change events fired when the observer sets value itself, so a redraw
        // does not loop back into the view model.
        requireView().findViewById<Slider>(R.id.consult_problem_start_slider).addOnChangeListener { _, value, fromUser ->
            if(fromUser) viewModel.onProblemStartChanged(
                PROBLEM_START_VALUES[value.toInt()])
        }

        initWithValues(requireView().findViewById<Slider>(R.id.consult_watering_period_slider), WATERING_PERIOD_VALUES)
        // Position 31 maps to two months, because the first 31 stops are 0 to 30 days.
        requireView().findViewById<Slider>(R.id.consult_watering_period_slider).addOnChangeListener { _, value, fromUser ->
            if(fromUser) viewModel.onWateringPeriodChanged(WATERING_PERIOD_VALUES[value.toInt()])
        }

        viewModel.secondStepData.observe(viewLifecycleOwner) {
            val problem_details = requireView().findViewById<EditText>(R.id.consult_problem_description)
            // Setting identical text would fire onTextChanged again and move the cursor, so
            // setText runs only when the stored text differs.
            if(problem_details.text.toString() != it.problemDescription) {
                problem_details.setText(it.problemDescription)
            }
            requireView().findViewById<Button>(R.id.consult_next_button).isEnabled = it.isValid
            // Finds the slider position by looking up the stored period in the same list the
            // listener reads from.
            requireView().findViewById<Slider>(R.id.consult_problem_start_slider).value = PROBLEM_START_VALUES.indexOf(
                (it.problemStart))
                .toFloat()
            // The day count picks the plural form and also fills the number in the message.
            requireView().findViewById<TextView>(R.id.consult_problem_start_message).text =
                requireContext().resources.getQuantityString(
                    R.plurals.consult_problem_start_message,
                    it.problemStart!!.days,
                    it.problemStart.days)

            requireView().findViewById<Slider>(R.id.consult_watering_period_slider).value =
                WATERING_PERIOD_VALUES.indexOf(
                    (it.wateringPeriod))
                    .toFloat()
            // Month values use the month string and day values use the plural form; e.g.
            // Period.ofMonths(3) has 3 months and 0 days, so it takes the first branch.
            requireView().findViewById<TextView>(R.id.consult_watering_period_message).text =
                if(it.wateringPeriod!!.months > 0) {
                    requireContext().resources.getString(
                        R.string.consult_watering_period_message_in_month,
                        it.wateringPeriod.months)
                } else {
                    requireContext().resources.getQuantityString(
                        R.plurals.consult_watering_period_message_in_days,
                        it.wateringPeriod.days,
                        it.wateringPeriod.days)
                }
        }
    }

    companion object {
        /**
         * 31 entries, 0 to 30 days, so each index equals its day count.
         */
        private val PROBLEM_START_VALUES: List<Period> =
            (0..30).map { Period.ofDays(it) }

        /**
         * 36 entries: 0 to 30 days at indices 0 to 30, then 2 to 6 months at indices 31 to 35.
         */
        private val WATERING_PERIOD_VALUES: List<Period> =
            (0..30).map { Period.ofDays(it) } + (2..6).map { Period.ofMonths(it) }
    }
}
