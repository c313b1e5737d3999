/*
 * Drives the last consult step, turning the shared consult data into screen state and deciding
 * what the send button does. When a banner is still needed, a send opens the purchase screen.
 * Otherwise it sends the request and moves to the sent dialog. After a successful purchase the
 * fragment calls sendRequest directly.
 */
package org.belrelix.wtplant.app.view.consult.thirdstep

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.ConsultPurchaseManager
import org.belrelix.wtplant.app.data.model.consult.ConsultAnswer
import org.belrelix.wtplant.app.data.model.consult.ConsultQuestion
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IBillingRepository
import org.belrelix.wtplant.app.view.consult.ConsultState
import org.belrelix.wtplant.app.view.support.Router

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ThirdStepViewModel(
    private val consultState: ConsultState,
    private val analyticsRepository: IAnalyticsRepository,
    private val billingRepository: IBillingRepository,
    private val consultPurchaseManager: ConsultPurchaseManager
) : ViewModel() {

    /**
     * Set and cleared by the fragment; navigation through it is skipped while null.
     */
    var router: Router? = null

    val thirdStepData: LiveData<ThirdStepData> = consultState.consultData
        .map {
            // Keys are unique questions, so equal sizes mean every question is answered: with five
            // questions, four answers give false and five give true.
            ThirdStepData(it.answers, it.answers.size == ConsultQuestion.values().size)
        }

    /**
     * Re-read on every access, so it reflects purchases made since the screen opened. The list is
     * empty while no consultation product is bought or restored.
     */
    private val showPurchaseBanner: Boolean
        get() {
            val purchasedInapps = listOfNotNull(billingRepository.consultationProductPurchased.value)
            return consultPurchaseManager.doWeNeedToShowPurchaseBanner(purchasedInapps, false)
        }

    fun onAnswerSelected(question: ConsultQuestion, answer: ConsultAnswer) {
        consultState.updateSelectedAnswer(question, answer)
    }

    fun sendButtonClicked() {
        val event = AnalyticsEvent.ACTION_CONSULTATION_STEP_4_BTN

        if (showPurchaseBanner) {
            router?.navigate(R.id.action_consultFragment_to_consultPurchaseFragment)
        } else {
            sendRequest()
        }
    }

    /**
     * Also reached from the fragment after a purchase, skipping the banner check.
     */
    fun sendRequest() {
        consultState.sendConsultationRequest()
        consultState.navigate(R.id.action_thirdStepFragment_to_consultationSentDialog)
    }
}
