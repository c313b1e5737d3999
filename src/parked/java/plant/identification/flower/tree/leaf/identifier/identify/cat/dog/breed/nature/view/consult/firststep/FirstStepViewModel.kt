/*
 * Backs the first consult step. It derives email flags from the shared consult state and writes
 * typed text back into that state. It reads the stored consultation purchase once to show a count,
 * and it navigates to the second step. Edits go out through onEmailTextChanged into ConsultState
 * and come back through consultData, so firstStepData is recomputed after each update.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.firststep

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import java.util.regex.Pattern
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.ConsultPurchaseManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.ConsultState

class FirstStepViewModel(
    private val consultState: ConsultState,
    private val analytics: Analytics,
    private val consultPurchaseManager: ConsultPurchaseManager
): ViewModel() {

    val firstStepData: LiveData<FirstStepData> = consultState.consultData.map {
        val isValidEmail = isValidEmail(it.email)
        FirstStepData(
            email = it.email,
            isEmailValid = isValidEmail,
            isEmailInvalid = it.email.isNotEmpty() && !isValidEmail
        )
    }

    /**
     * The block runs once the LiveData is observed. Nothing is emitted when no stored purchase
     * exists, and an unknown sku gives a pack size of 0 next to the stored count.
     */
    val consultationsCount = liveData {
        consultPurchaseManager.getConsultationsCount()?.let { data ->
            // Number of consultations in the purchased pack
            val count = when(data.sku) {
                "consultation_1" -> 1
                "consultation_3" -> 3
                else -> 0
            }

            emit(
                ConsultationsCount(
                    data.count,
                    count
                )
            )
        }
    }

    fun onEmailTextChanged(email: String) {
        consultState.updateEmail(email)
    }

    private fun isValidEmail(email: String): Boolean {
        // matches() requires the whole string to fit the pattern, so a valid address inside other
        // text is rejected.
        return EMAIL_PATTERN.matcher(email).matches()
    }

    fun nextButtonClicked() {
        val event = AnalyticsEvent.ACTION_CONSULTATIONSTEP2_BTN
        consultState.navigate(
            R.id.action_firstStepFragment_to_secondStepFragment
        )
    }

    companion object {
        private val EMAIL_PATTERN =
            Pattern.compile("[a-zA-Z0-9._+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")
    }
}
