/*
 * Turns shared consult state into the second step's screen state and sends each user edit back
 * into that state. Transformations.map recomputes secondStepData whenever consultData emits, so
 * the updates below reach the view through that mapping, not directly.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.secondstep

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import org.threeten.bp.Period
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.ConsultState

class SecondStepViewModel(private val consultState: ConsultState,
                          private val analytics: Analytics) : ViewModel() {

    /**
     * The step is valid only when both periods are nonzero; e.g. a problem start of 0 days
     * disables the next button even when a description is present.
     */
    val secondStepData: LiveData<SecondStepData> = Transformations.map(consultState.consultData) {
        SecondStepData(problemDescription = it.problemDescription,
            problemStart = it.problemStart,
            wateringPeriod = it.wateringPeriod,
            isValid = it.problemStart.isZero.not() && it.wateringPeriod.isZero.not())
    }

    fun nextButtonClicked() {
        val event = AnalyticsEvent.ACTION_CONSULTATIONSTEP3_BTN
        // Navigation to the third step goes through consultState rather than through the fragment.
        consultState.navigate(R.id.action_secondStepFragment_to_thirdStepFragment)
    }

    fun onProblemDescriptionTextChanged(text: String) {
        consultState.updateProblemDescription(text)
    }

    fun onProblemStartChanged(period: Period) {
        consultState.updateProblemStart(period)
    }

    fun onWateringPeriodChanged(period: Period) {
        consultState.updateWateringPeriod(period)
    }
}
