/*
 * Derives what the second consultation screen shows from the shared ConsultState and writes the
 * screen's edits back into it through its update methods, keeping no copy of its own. Because
 * secondStepData is a map over consultState.consultData, each update made here reaches the
 * fragment as a new SecondStepData.
 */
package org.belrelix.wtplant.app.view.consult.secondstep

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import java.time.Period
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.view.consult.ConsultState
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class SecondStepViewModel(
    private val consultState: ConsultState,
    private val analyticsRepository: IAnalyticsRepository
) : ViewModel() {

    /**
     * The screen counts as valid only when both periods are non-zero, that is, neither slider sits
     * at index 0. The problem description has no effect on validity.
     */
    val secondStepData: LiveData<SecondStepData> = consultState.consultData.map { data ->
        SecondStepData(
            data.problemDescription,
            data.problemStart,
            data.wateringPeriod,
            !data.problemStart.isZero && !data.wateringPeriod.isZero
        )
    }

    fun nextButtonClicked() {
        val event = AnalyticsEvent.ACTION_CONSULTATION_STEP_3_BTN
        consultState.navigate(R.id.action_secondStepFragment_to_thirdStepFragment)
    }

    fun onProblemDescriptionTextChanged(value: String) {
        consultState.updateProblemDescription(value)
    }

    fun onProblemStartChanged(value: Period) {
        consultState.updateProblemStart(value)
    }

    fun onWateringPeriodChanged(value: Period) {
        consultState.updateWateringPeriod(value)
    }

}
