/*
 * Turns the shared consult state into what the first consultation step shows: the typed email,
 * whether it matches a fixed pattern, and whether to flag it as wrong. Email edits go back into
 * that shared state, so the mapped data is recomputed on each keystroke. A separate one-time load
 * pairs the stored consultation count with a figure from billing, and the next button moves on to
 * the second step.
 */
package org.belrelix.wtplant.app.view.consult.firststep

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map

import java.util.regex.Pattern

import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.ConsultPurchaseManager
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IBillingRepository
import org.belrelix.wtplant.app.view.consult.ConsultState

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class FirstStepViewModel(
    private val consultState: ConsultState,
    private val analyticsRepository: IAnalyticsRepository,
    private val consultPurchaseManager: ConsultPurchaseManager,
    private val billingRepository: IBillingRepository,
) : ViewModel() {

    /**
     * For example, an empty email gives valid false and error false, while "ab@" gives valid false
     * and error true.
     */
    val firstStepData: LiveData<FirstStepData> = consultState.consultData.map { consultData ->
        val isValidEmail = isValidEmail(consultData.email)
        // The error is only shown once something has been typed
        FirstStepData(
            consultData.email,
            isValidEmail,
            consultData.email.isNotEmpty() && !isValidEmail,
        )
    }

    /**
     * This emits at most once; if no purchase data is stored, or it has no sku, the block returns
     * and observers never get a value.
     */
    val consultationsCount: LiveData<ConsultationsCount> = liveData {
        val purchaseData = consultPurchaseManager.getConsultationsCount() ?: return@liveData
        val consultationsCount = billingRepository.getConsultationsCount(purchaseData.sku ?: return@liveData)
        emit(ConsultationsCount(purchaseData.count, consultationsCount))
    }

    private fun isValidEmail(email: String): Boolean = EMAIL_PATTERN.matcher(email).matches()

    fun onEmailTextChanged(email: String) {
        consultState.updateEmail(email)
    }

    fun nextButtonClicked() {
        val event = AnalyticsEvent.ACTION_CONSULTATION_STEP_2_BTN
        consultState.navigate(R.id.action_firstStepFragment_to_secondStepFragment)
    }

    companion object {
        private val EMAIL_PATTERN =
            Pattern.compile("[a-zA-Z0-9._+-]+@[a-zA-Z0-9-]+(\\.+[a-zA-Z0-9-]+)*\\.+[a-zA-Z]+")
    }
}
