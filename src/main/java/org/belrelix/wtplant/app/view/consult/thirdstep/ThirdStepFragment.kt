/*
 * Renders the last consult step: five two-choice question views, a step counter and a send button.
 * Each answer picked in a view goes to the view model. The view model's LiveData then redraws
 * every view and the button's enabled state, so the views show shared state rather than keeping
 * their own. The router is taken from the hosting activity while the view exists. On resume, a
 * purchase result left for the consult destination triggers sending.
 */
package org.belrelix.wtplant.app.view.consult.thirdstep

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment


import org.belrelix.wtplant.app.data.model.consult.ConsultQuestion
import org.belrelix.wtplant.app.data.model.consult.ConsultQuestion.FERTILIZERS
import org.belrelix.wtplant.app.data.model.consult.ConsultQuestion.INSECTS
import org.belrelix.wtplant.app.data.model.consult.ConsultQuestion.IS_INDOORS
import org.belrelix.wtplant.app.data.model.consult.ConsultQuestion.ODOR
import org.belrelix.wtplant.app.data.model.consult.ConsultQuestion.SUNLIGHT
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.consult.consultState
import org.belrelix.wtplant.app.view.widget.ConsultTwoChoiceQuestionView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentConsultThirdStepBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class ThirdStepFragment : Fragment(R.layout.fragment_consult_third_step) {

    private val binding by viewBinding { fragment: Fragment ->
        FragmentConsultThirdStepBinding.bind(fragment.requireView())
    }

    private val viewModel: ThirdStepViewModel by viewModel { parametersOf(consultState) }

    /**
     * Exhaustive over ConsultQuestion, so adding a constant fails compilation until a view is
     * mapped here.
     */
    private fun getViewByQuestion(question: ConsultQuestion): ConsultTwoChoiceQuestionView {
        return when (question) {
            IS_INDOORS ->
                return binding.consultPlacement
            SUNLIGHT ->
                return binding.consultSunlight
            FERTILIZERS ->
                return binding.consultFertilizers
            INSECTS ->
                return binding.consultInsects
            ODOR ->
                return binding.consultOdor
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so it must not keep the activity's router once the
        // view is gone.
        viewModel.router = null
    }

    override fun onResume() {
        super.onResume()
        // Falls back to false when there is no router or no stored flag, as on the first time the
        // screen opens.
        val purchasedSuccessfully = viewModel.router?.getResult(R.id.consultFragment)
            ?.getBoolean("purchase result")
            ?: false
        if(purchasedSuccessfully) {
            // Removed before sending so a later resume does not send the consultation a second
            // time.
            viewModel.router?.getResult(R.id.consultFragment)?.remove("purchase result")
            viewModel.sendRequest()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.router = (requireActivity() as MainActivity).mainRouter

        binding.stepCounter.text = String.format(requireContext().getString(R.string.consult_step_counter), 4)

        binding.consultSendButton.setOnClickListener { viewModel.sendButtonClicked() }

        for (question in QUESTIONS_LIST) {
            getViewByQuestion(question).setAnswerListener { viewModel.onAnswerSelected(question, it) }
        }

        // Runs on every state change. An unanswered question has no entry in the map, so null is
        // passed to selectAnswer for it.
        viewModel.thirdStepData.observe(viewLifecycleOwner) { data ->
            binding.consultSendButton.isEnabled = data.isValid
            for (question in QUESTIONS_LIST) {
                getViewByQuestion(question).selectAnswer(data.answers[question])
            }
        }
    }

    companion object {
        private val QUESTIONS_LIST = listOf(
            IS_INDOORS,
            SUNLIGHT,
            FERTILIZERS,
            INSECTS,
            ODOR
        )
    }

}
