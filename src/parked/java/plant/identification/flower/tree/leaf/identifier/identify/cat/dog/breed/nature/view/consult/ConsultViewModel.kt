/*
 * Keeps the answers of a multi-step consultation form and sends them with the image ids. Every
 * edit goes through updateConsultData, which replaces the value of consultData with a copy holding
 * the new field, and consultData is delegated to savedState.liveData. Screens ask for navigation
 * through an unbounded channel, and the ConsultState methods let step screens edit the data,
 * navigate or close. The billing connection opens at construction and closes in onCleared. When
 * the request is sent, a purchase token from the purchase manager is consumed first.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import org.threeten.bp.Period
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.ConsultPurchaseManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ConsultAnswer
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ConsultData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ConsultQuestion
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.BillingRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.DiseasesRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.liveData

class ConsultViewModel(
    savedState: SavedStateHandle,
    private val imageIds: LongArray,
    private val diseasesRepository: DiseasesRepository,
    private val billingRepository: BillingRepository,
    private val purchaseManager: ConsultPurchaseManager
) : ViewModel(), ConsultState {

    /**
     * Every use is a safe call, so closing or leaving the first step does nothing while no router
     * is set.
     */
    var router: Router? = null

    override val consultData by savedState.liveData(null, ConsultData("", "", Period.ZERO, Period.ZERO, emptyMap()))
    /**
     * Stays null until destinationIdChanged is first called, and backPressed ignores presses until
     * then.
     */
    private var destinationId: Int? = null

    // Each event waits until the screen collects it and is received once, so equal events in a row
    // all arrive and a recreated view gets no earlier one again.
    private val _consultNavigationEvents = Channel<ConsultNavigationEvent>(Channel.UNLIMITED)
    /**
     * The screen sees only the receiving side, so events can be sent from this class alone.
     */
    val consultNavigationEvents: ReceiveChannel<ConsultNavigationEvent> = _consultNavigationEvents

    init {
        // Matched by endConnection in onCleared, so the connection lasts as long as this view
        // model.
        billingRepository.startConnection()
    }

    private fun resolvePurchases() {

        // A token comes back only when a purchase is to be consumed, so a null result skips
        // billing.
        val consumeToken = purchaseManager.onConsultationRequestSent()
        if (consumeToken != null) {
            billingRepository.consumePurchaseAsync(consumeToken)
        }
    }

    private fun updateConsultData(block: (ConsultData) -> ConsultData) {
        // Throws if consultData holds null, because every edit copies the current value.
        consultData.value = block(consultData.value!!)
    }

    fun backPressed() {
        // Inside the steps, a Back event lets the screen step back. On the first step, the router
        // leaves the whole flow.
        destinationId?.let { id: Int ->

            if (id != R.id.firstStepFragment) {

                _consultNavigationEvents.trySend(ConsultNavigationEvent.Back)
            } else {

                router?.back()
            }
        }
    }

    override fun closeConsultScreen() {
        // Goes straight back to the main screen, not one step back.
        router?.back(R.id.mainFragment)
    }

    fun destinationIdChanged(id: Int) {
        destinationId = id
    }

    override fun navigate(action: Int, args: Bundle?) {
        _consultNavigationEvents.trySend(ConsultNavigationEvent.Navigate(action, args))
    }

    override fun onCleared() {
        super.onCleared()
        billingRepository.endConnection()
    }

    override fun sendConsultationRequest() {

        // Purchases are settled before the request is handed to the repository.
        resolvePurchases()

        diseasesRepository.sendConsultationRequest(
            imageIds,
            consultData.value
        )
    }

    override fun updateEmail(email: String) {

        updateConsultData {
            it.copy(email = email)
        }
    }

    override fun updateProblemDescription(problemDescription: String) {
        updateConsultData {
            it.copy(problemDescription = problemDescription)
        }
    }

    override fun updateProblemStart(period: Period) {

        updateConsultData {
            it.copy(problemStart = period)
        }
    }

    override fun updateSelectedAnswer(question: ConsultQuestion, answer: ConsultAnswer) {

        // An empty map becomes a one-entry map. Otherwise a copy gets the new pair, so {Q1→A}
        // updated with (Q1, B) gives {Q1→B}.
        updateConsultData { data ->
            val answers = data.answers.let {
                if (it.isEmpty()) mapOf(question to answer)
                else {
                    it.toMutableMap().apply { put(question, answer) }
                }
            }
            data.copy(answers = answers)
        }
    }

    override fun updateWateringPeriod(period: Period) {

        updateConsultData {
            it.copy(wateringPeriod = period)
        }
    }
}
