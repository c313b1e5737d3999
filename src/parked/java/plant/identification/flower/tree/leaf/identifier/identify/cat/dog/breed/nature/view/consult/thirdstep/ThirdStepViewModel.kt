package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.thirdstep

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.ConsultPurchaseManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ConsultAnswer
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ConsultQuestion
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.BillingRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.ConsultState
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

/**
 * Holds the third page's answer state and decides how a send goes ahead. A billing connection is
 * opened on creation and closed in onCleared, so it lasts exactly as long as the view model.
 * Answers are written to the shared ConsultState, and thirdStepData reflects them back to the
 * view. The router is set from outside and may be null, in which case purchase navigation is
 * skipped.
 */
class ThirdStepViewModel(
    private val consultState: ConsultState,
    private val analytics: Analytics,
    private val billingRepository: BillingRepository,
    private val consultPurchaseManager: ConsultPurchaseManager
) : ViewModel() {
    var router: Router? = null

    init {
        startBillingConnection()
    }

    /**
     * For example, if there are five ConsultQuestion values and four answers, isValid is false and
     * stays false until the fifth answer arrives.
     */
    val thirdStepData: LiveData<ThirdStepData> = consultState.consultData.map { consultData ->
        ThirdStepData(
            consultData.answers,
            consultData.answers.size == ConsultQuestion.values().size
        )
    }

    private fun showPurchaseBanner(): Boolean {
        // Passes the current purchase LiveData value, which can be null before billing has
        // delivered any purchases.
        return consultPurchaseManager.doWeNeedToShowPurchaseBanner(
            billingRepository.purchasedInappsLiveData.value,
            false
        )
    }

    private fun startBillingConnection() {
        billingRepository.startConnection()
    }

    fun onAnswerSelected(question: ConsultQuestion, answer: ConsultAnswer) {
        consultState.updateSelectedAnswer(question, answer)
    }

    override fun onCleared() {
        super.onCleared()
        billingRepository.endConnection()
    }

    fun sendButtonClicked() {
        val event = AnalyticsEvent.ACTION_CONSULTATIONSTEP4_BTN
        // When the banner is needed, the request is not sent here. The fragment sends it in
        // onResume once the purchase result is true.
        if (showPurchaseBanner()) {
            router?.navigate(R.id.action_consultFragment_to_consultPurchaseFragment)
        } else {
            sendRequest()
        }
    }

    /**
     * This is called both directly and after a successful purchase. The request is sent before the
     * navigation to the confirmation dialog.
     */
    fun sendRequest() {
        consultState.sendConsultationRequest()
        consultState.navigate(R.id.action_thirdStepFragment_to_consultationSentDialog)
    }
}
