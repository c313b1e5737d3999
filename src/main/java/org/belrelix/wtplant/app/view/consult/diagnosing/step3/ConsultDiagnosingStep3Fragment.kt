/*
 * Collects the third consultation step: a free-text problem description, plus two sliders for how
 * long the problem has lasted and how often the plant is watered. All values live in
 * ConsultDiagnosingStep3ViewModel. setupView seeds the views from the current values and then
 * writes each change back. setupData mirrors the two period flows into their message labels. The
 * sliders hold indexes into problemStartValues and wateringPeriodValues, not the periods
 * themselves.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step3

import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXEnterReturnTransition
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentConsultDiagnosingStep3Binding

/**
 * Step 3 of asking an expert: the problem, since when, and how often the plant is watered.
 */
class ConsultDiagnosingStep3Fragment :
    BaseFragment<ConsultDiagnosingStep3ViewModel>(R.layout.fragment_consult_diagnosing_step_3) {

    override val viewModel: ConsultDiagnosingStep3ViewModel by viewModel()

    override val binding: FragmentConsultDiagnosingStep3Binding by viewBinding(FragmentConsultDiagnosingStep3Binding::bind)

    override fun setupView() {
        super.setupView()
        binding.titleBarView.setBtnBackClickListener { onBackPressed() }
        binding.stepCounter.text = getString(R.string.consult_step_counter, 3)
        binding.consultNextButton.setOnClickListener { viewModel.nextButtonClicked() }
        // The text is set before the listener is attached, so seeding the field is not reported
        // back as a change.
        binding.consultProblemDescription.setText(viewModel.problemDescription.value)
        // Null text is sent as an empty string.
        binding.consultProblemDescription.addTextChangedListener(onTextChanged = { text, _, _, _ ->
            viewModel.onProblemDescriptionTextChanged(text?.toString().orEmpty())
        })
        // The sliders step through the view model's periods by index.
        binding.consultProblemStartSlider.apply {
            valueFrom = 0f
            // Range 0 to size minus 1 with step 1 gives one slider position per list element; for
            // example, five values give positions 0 to 4.
            valueTo = (viewModel.problemStartValues.size - 1).toFloat()
            stepSize = 1f
            // indexOf gives -1 when the current period is not in the list, and coerceAtLeast(0)
            // puts the slider on the first position instead; the value is set before the listener
            // is added, so seeding is not reported as a change.
            value = viewModel.problemStartValues.indexOf(viewModel.problemPeriod.value).coerceAtLeast(0).toFloat()
            // The float position is truncated to an index, and the period at that index is sent.
            addOnChangeListener { _, position, _ -> viewModel.onProblemStartChanged(viewModel.problemStartValues[position.toInt()]) }
        }
        binding.consultWateringPeriodSlider.apply {
            valueFrom = 0f
            valueTo = (viewModel.wateringPeriodValues.size - 1).toFloat()
            stepSize = 1f
            // Same seeding as the problem slider: an unknown current period falls back to index 0.
            value = viewModel.wateringPeriodValues.indexOf(viewModel.wateringPeriod.value).coerceAtLeast(0).toFloat()
            addOnChangeListener { _, position, _ -> viewModel.onWateringPeriodChanged(viewModel.wateringPeriodValues[position.toInt()]) }
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect never returns, so a
                // second collect in the same coroutine would never start.
                launch {
                    // The label shows the period's toString().
                    viewModel.problemPeriod.collect { binding.consultProblemStartMessage.text = it.toString() }
                }
                launch {
                    viewModel.wateringPeriod.collect { binding.consultWateringPeriodMessage.text = it.toString() }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransition(R.id.content_container)
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedXExitReenterTransitions(R.id.content_container)
    }

    override fun setupSystemBarsOffsets() {
        binding.contentContainer.setupBottomPaddingLikeNavigationBarHeight()
    }
}
