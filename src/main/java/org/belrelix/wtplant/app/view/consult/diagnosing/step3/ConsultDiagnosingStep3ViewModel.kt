/*
 * Backs the third consultation-diagnosing screen, showing and editing the draft held by the shared
 * wrapper. The three state flows are mapped from the wrapper's consultData and seeded with its
 * current value. User edits go back through the wrapper's update calls in viewModelScope
 * coroutines, so the flows show a change once the wrapper emits it. The next button records a
 * step-3 analytics event and then navigates to step 4.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step3

import androidx.lifecycle.viewModelScope
import java.time.Period
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IConsultationEventsTracker
import org.belrelix.wtplant.app.data.model.consult.ConsultData
import org.belrelix.wtplant.app.data.model.consult.NewConsultDataWrapper
import org.belrelix.wtplant.app.view.base.BaseViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ConsultDiagnosingStep3ViewModel(
    private val newConsultDataWrapper: NewConsultDataWrapper,
    private val trackerConsultation: IConsultationEventsTracker
) : BaseViewModel() {

    /**
     * Reads the wrapper's current value on every access and is used only to seed the flows below.
     */
    private val consultData: ConsultData
        get() = newConsultDataWrapper.consultData.value

    /**
     * Gives 31 choices, zero to thirty days; for example, index 5 is Period.ofDays(5).
     */
    val problemStartValues: List<Period> =
        (0..30).map { Period.ofDays(it) }

    // Months (2..6) first, then days (0..30)
    val wateringPeriodValues: List<Period> =
        (2..6).map { Period.ofMonths(it) } + (0..30).map { Period.ofDays(it) }

    /**
     * Because the flow starts eagerly, it collects from creation, so its value stays current
     * before any UI subscribes.
     */
    val problemDescription: StateFlow<String> = newConsultDataWrapper.consultData
        .map { it.problemDescription }
        .stateIn(viewModelScope, SharingStarted.Eagerly, consultData.problemDescription)

    val problemPeriod: StateFlow<Period> = newConsultDataWrapper.consultData
        .map { it.problemStart }
        .stateIn(viewModelScope, SharingStarted.Eagerly, consultData.problemStart)

    val wateringPeriod: StateFlow<Period> = newConsultDataWrapper.consultData
        .map { it.wateringPeriod }
        .stateIn(viewModelScope, SharingStarted.Eagerly, consultData.wateringPeriod)

    fun nextButtonClicked() {
        trackerConsultation.trackActionStep3()
        navigateTo(R.id.action_consultDiagnosingStep3Fragment_to_consultDiagnosingStep4Fragment)
    }

    fun onProblemDescriptionTextChanged(text: String) {
        // Each edit starts its own coroutine, which is cancelled with viewModelScope when the view
        // model is cleared.
        viewModelScope.launch {
            newConsultDataWrapper.updateProblemDescription(text)
        }
    }

    fun onProblemStartChanged(period: Period) {
        viewModelScope.launch {
            newConsultDataWrapper.updateProblemStart(period)
        }
    }

    fun onWateringPeriodChanged(period: Period) {
        viewModelScope.launch {
            newConsultDataWrapper.updateWateringPeriod(period)
        }
    }

}
