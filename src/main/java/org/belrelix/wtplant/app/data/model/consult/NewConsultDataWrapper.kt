/*
 * Holds the consult form being filled in as a StateFlow of immutable ConsultData. Each suspend
 * update swaps in a modified copy of the whole value. The image ids sit in a plain mutable field
 * outside the flow.
 */
package org.belrelix.wtplant.app.data.model.consult

import java.time.Period
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class NewConsultDataWrapper {

    private val _consultData = MutableStateFlow(ConsultData())
    val consultData = _consultData.asStateFlow()

    /**
     * Applies block to the current value and emits the result as the new state for collectors of
     * consultData.
     */
    private suspend fun updateConsultData(block: ConsultData.() -> ConsultData) =
        _consultData.emit(block(consultData.value))

    suspend fun updateEmail(email: String) = updateConsultData { copy(email = email) }
    suspend fun updateProblemStart(period: Period) = updateConsultData { copy(problemStart = period) }
    suspend fun updateWateringPeriod(period: Period) = updateConsultData { copy(wateringPeriod = period) }
    suspend fun updateProblemDescription(problemDescription: String) =
        updateConsultData { copy(problemDescription = problemDescription) }

    suspend fun updateSelectedAnswer(question: ConsultQuestion, answer: ConsultAnswer) = updateConsultData {
        // Adding the pair to the map replaces any earlier answer to the same question.
        copy(answers = answers + (question to answer))
    }

    var imageIds: LongArray = longArrayOf()
}
