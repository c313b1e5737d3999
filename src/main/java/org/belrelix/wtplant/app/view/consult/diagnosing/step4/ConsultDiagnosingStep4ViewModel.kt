/*
 * Drives the last step of a consultation questionnaire. It exposes a fixed question list and the
 * stored answers, and it writes each selected answer back to the shared consultation data. When
 * the user taps send, the request goes out at once. If the interactor's state calls for a purchase
 * banner, the view model instead opens the purchase screen and waits in a coroutine for the
 * purchased state before sending.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step4

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IConsultationEventsTracker
import org.belrelix.wtplant.app.data.interactors.IConsultationInteractor
import org.belrelix.wtplant.app.data.model.consult.ConsultAnswer
import org.belrelix.wtplant.app.data.model.consult.ConsultQuestion
import org.belrelix.wtplant.app.data.model.consult.NewConsultDataWrapper
import org.belrelix.wtplant.app.di.scope.CloseableScope
import org.belrelix.wtplant.app.view.base.BaseViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ConsultDiagnosingStep4ViewModel(
    private val consultDataScope: CloseableScope,
    private val newConsultDataWrapper: NewConsultDataWrapper,
    private val trackerConsultation: IConsultationEventsTracker,
    private val consultationInteractor: IConsultationInteractor,
) : BaseViewModel() {
    /**
     * Holds the one pending purchase waiter; each new subscription cancels and replaces it, so at
     * most one waits.
     */
    private var jobWaitPurchaseProductAfterConsultation: Job? = null

    val questionsList = listOf(
        ConsultQuestion.IS_INDOORS,
        ConsultQuestion.SUNLIGHT,
        ConsultQuestion.FERTILIZERS,
        ConsultQuestion.INSECTS,
        ConsultQuestion.ODOR,
    )
    /**
     * Started eagerly with the current answers as its seed, so the value can be read before
     * anything collects it.
     */
    val answers = newConsultDataWrapper.consultData.map { it.answers }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            newConsultDataWrapper.consultData.value.answers
        )
    /**
     * Counts answers against every ConsultQuestion entry, not against questionsList; valid only
     * when the two sizes are equal.
     */
    val isAnswersValid =
        answers.map { questions -> questions.size == ConsultQuestion.entries.size }

    private fun cancelWaitPurchaseJob() {
        jobWaitPurchaseProductAfterConsultation?.cancel()
        jobWaitPurchaseProductAfterConsultation = null
    }

    private fun sendConsultation() {
        val data = newConsultDataWrapper.consultData.value
        val ids = newConsultDataWrapper.imageIds
        consultationInteractor.sendConsultationRequest(ids, data)
        navigateTo(R.id.action_consultDiagnosingStep4Fragment_to_consultationSentDialog)
    }

    // Sends the consultation once the user has purchased the product.
    private fun subscribePurchasedProduct() {
        cancelWaitPurchaseJob()
        // take(1) stops collecting after the first purchased signal, so the consultation is sent
        // once; the 500 ms delay comes before the send.
        jobWaitPurchaseProductAfterConsultation = viewModelScope.launch {
            consultationInteractor.consultationState
                .filter { it == IConsultationInteractor.ConsultationState.USER_HAVE_PURCHASED_PRODUCT }
                .take(1)
                .collect {
                    delay(500)
                    sendConsultation()
                }
        }
    }

    fun onAnswerSelected(question: ConsultQuestion, answer: ConsultAnswer) {
        viewModelScope.launch {
            newConsultDataWrapper.updateSelectedAnswer(question, answer)
        }
    }

    fun onConsultationSent() {
        // Closes the shared consultation scope, then navigates back to consultDiagnosingFragment.
        consultDataScope.close()
        navigateBackTo(R.id.consultDiagnosingFragment, true)
    }

    fun sendButtonClicked() {
        trackerConsultation.trackActionStep4()
        // With SHOW_BANNER_AFTER the send is deferred to the purchase waiter; any other state
        // sends immediately.
        if (consultationInteractor.consultationState.value == IConsultationInteractor.ConsultationState.SHOW_BANNER_AFTER) {
            navigateTo(R.id.action_consultDiagnosingStep4Fragment_to_consultPurchaseFragment)
            subscribePurchasedProduct()
            return
        }
        sendConsultation()
    }
}
