/*
 * Runs the last page of the consultation questionnaire. The fragment connects five two-choice
 * question widgets and a send button to ThirdStepViewModel, which stores the answers in the shared
 * ConsultState. It then draws every answer and the send button's enabled state from the view
 * model's LiveData. Sending either goes straight to the request or goes first to a purchase
 * screen. In the second case, the fragment picks up the purchase result on its next resume and
 * sends the request then.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.thirdstep

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ConsultQuestion
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.consultState
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget.ConsultTwoChoiceQuestionView

class ThirdStepFragment : Fragment(R.layout.fragment_consult_third_step) {

    private val viewModel by viewModel<ThirdStepViewModel> {
        parametersOf(this.consultState)
    }

    /**
     * The view model lives longer than the view, so the router set in onViewCreated is dropped
     * here and set again on the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.router = null
    }

    override fun onResume() {
        super.onResume()
        // A successful purchase made on the purchase screen sends the pending request
        val purchaseSucceeded =
            viewModel.router?.getResult(R.id.consultFragment)?.getBoolean("purchase result")
                ?: false
        // The flag is removed before sending, so a later resume cannot send the same request a
        // second time.
        if (purchaseSucceeded) {
            viewModel.router?.getResult(R.id.consultFragment)
                ?.remove("purchase result")
            viewModel.sendRequest()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts the number 4 into the localized step-counter format string.
        requireView().findViewById<TextView>(R.id.step_counter).text =
            String.format(requireContext().getString(R.string.consult_step_counter), 4)

        viewModel.router = requireActivity().lifecycleScope.get<Router>()

        // Each answer click only updates ConsultState. The widget's selection is then redrawn by
        // the thirdStepData observer below.
        QUESTION_MAPPING.forEach { (question, getQuestionView) ->
            getQuestionView(this)
                .setAnswerListener { answer ->
                    viewModel.onAnswerSelected(question, answer)
                }
        }
        requireView().findViewById<Button>(R.id.consult_send_button).setOnClickListener {
            viewModel.sendButtonClicked()
        }

        // Tied to viewLifecycleOwner, so a recreated view subscribes again and gets the current
        // answers at once.
        viewModel.thirdStepData.observe(viewLifecycleOwner) { thirdStepData ->
            requireView().findViewById<Button>(R.id.consult_send_button).isEnabled =
                thirdStepData.isValid
            QUESTION_MAPPING.forEach { (question, getQuestionView) ->
                getQuestionView(this)
                    .selectAnswer(thirdStepData.answers[question])
            }
        }
    }

    companion object {
        /**
         * Lambdas with a receiver look up each widget in the current view whenever they are
         * called, so the companion never holds on to a view. Map order sets the order in which
         * listeners and selections are applied.
         */
        private val QUESTION_MAPPING = mapOf<ConsultQuestion, ThirdStepFragment.() -> ConsultTwoChoiceQuestionView>(
            ConsultQuestion.IS_INDOORS to { requireView().findViewById(R.id.consult_placement) },
            ConsultQuestion.SUNLIGHT to { requireView().findViewById(R.id.consult_sunlight) },
            ConsultQuestion.FERTILIZERS to { requireView().findViewById(R.id.consult_fertilizers) },
            ConsultQuestion.INSECTS to { requireView().findViewById(R.id.consult_insects) },
            ConsultQuestion.ODOR to { requireView().findViewById(R.id.consult_odor) }
        )
    }
}
