/*
 * Contract that child fragments reach through Fragment.consultState to read the shared
 * consultation data and to record answers, problem start, watering period, description and email.
 * Through it they can also send the request, close the screen or navigate. The ConsultFragment's
 * view model must implement it, or the consultState lookup throws.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import org.threeten.bp.Period
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ConsultAnswer
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ConsultData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ConsultQuestion

interface ConsultState {
    val consultData: LiveData<ConsultData>

    fun updateSelectedAnswer(question: ConsultQuestion, answer: ConsultAnswer)

    fun updateProblemStart(period: Period)

    fun updateWateringPeriod(period: Period)

    fun updateProblemDescription(problemDescription: String)

    fun updateEmail(email: String)

    fun sendConsultationRequest()

    fun closeConsultScreen()

    fun navigate(@IdRes action: Int, args: Bundle? = null)
}
