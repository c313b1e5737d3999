/*
 * Shows step 4 of the consult diagnosis flow, a set of two-choice questions, each tied to one view
 * in the layout. Taps on a view go to the view model as an answer for that question. The view
 * model's answers and validity flows are collected back into the views, re-selecting each answer
 * and enabling the send button. A ConsultationSent fragment result is passed back to the view
 * model.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.consult.ConsultQuestion
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkListener
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXEnterReturnTransition
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.widget.ConsultTwoChoiceQuestionView
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentConsultDiagnosingStep4Binding

class ConsultDiagnosingStep4Fragment : BaseFragment<ConsultDiagnosingStep4ViewModel>(
    R.layout.fragment_consult_diagnosing_step_4
) {
    /**
     * Binds to requireView(), so it can only be read once the fragment's view exists.
     */
    override val binding: FragmentConsultDiagnosingStep4Binding by viewBinding { fragment: ConsultDiagnosingStep4Fragment ->
        FragmentConsultDiagnosingStep4Binding.bind(fragment.requireView())
    }
    override val viewModel by viewModel<ConsultDiagnosingStep4ViewModel>()

    override fun setupView() {
        super.setupView()
        binding.run {
            titleBarView.setBtnBackClickListener { onBackPressed() }
            // The step number is fixed at 4 and formatted into the counter string.
            stepCounter.text = getString(R.string.consult_step_counter, 4)
            consultSendButton.setOnClickListener {
                viewModel.sendButtonClicked()
            }
            // Only questions in the view model's list get a listener, and each answer is sent
            // together with the question it belongs to.
            viewModel.questionsList.forEach {
                getViewByQuestion(it).setAnswerListener { answer ->
                    viewModel.onAnswerSelected(it, answer)
                }
            }
        }
    }

    override fun setupSystemBarsOffsets() {
        binding.contentContainer.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so the
            // views re-sync with the latest answers.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.answers.collect { answers ->
                        viewModel.questionsList.forEach {
                            // A question with no entry in the map passes null, so the view is
                            // driven only by the view model's state.
                            getViewByQuestion(it).selectAnswer(answers[it])
                        }
                    }
                }
                launch {
                    viewModel.isAnswersValid.collect {
                        // The button stays disabled until isAnswersValid emits true.
                        binding.consultSendButton.isEnabled = it
                    }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransition(R.id.content_container)
    }

    /**
     * The actionId is not used, so every exit gets the same shared-Z transition.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // Runs only when an OK result arrives under the ConsultationSent key.
        setFragmentResultOkListener(FragmentResult.Key.ConsultationSent) {
            viewModel.onConsultationSent()
        }
    }

    /**
     * The when has no else branch, so a new ConsultQuestion entry will not compile until it is
     * mapped to a view here.
     */
    private fun getViewByQuestion(question: ConsultQuestion): ConsultTwoChoiceQuestionView = when(question) {
        ConsultQuestion.IS_INDOORS -> binding.consultPlacement
        ConsultQuestion.SUNLIGHT -> binding.consultSunlight
        ConsultQuestion.FERTILIZERS -> binding.consultFertilizers
        ConsultQuestion.INSECTS -> binding.consultInsects
        ConsultQuestion.ODOR -> binding.consultOdor
    }
}
