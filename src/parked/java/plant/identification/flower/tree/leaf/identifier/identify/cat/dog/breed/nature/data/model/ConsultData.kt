package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import org.threeten.bp.Period

/**
 * Groups all of the answers along with additional information from a *Consult* screen.
 *
 * @param problemDescription Applicant's problem description.
 * @param problemStart When the problem started.
 * @param wateringPeriod How often does the applicant water the plant.
 * @param answers Keys are questions, values are answers to those questions.
 */
@Parcelize
data class ConsultData(val email: String?,
                       val problemDescription: String?,
                       val problemStart: Period?,
                       val wateringPeriod: Period?,
                       val answers: Map<ConsultQuestion, ConsultAnswer>) : Parcelable
