/*
 * Carries one consultation request (contact email, problem text, two java.time.Period values and
 * the answer given to each question) across Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must use the same order: two strings, two serializable periods, then an
 * entry count and one pair of enum names per map entry.
 */
package org.belrelix.wtplant.app.data.model

import android.os.Parcel
import android.os.Parcelable
import java.time.Period

data class ConsultData(
    val email: String?,
    val problemDescription: String?,
    val problemStart: Period?,
    val wateringPeriod: Period?,
    val answers: Map<ConsultQuestion, ConsultAnswer>,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(email)
            writeString(problemDescription)
            writeSerializable(problemStart)
            writeSerializable(wateringPeriod)
            // The count tells createFromParcel how many question/answer name pairs follow; an
            // empty map writes 0 and reads back empty.
            writeInt(answers.size)
            answers.forEach { (question, answer) ->
                writeString(question.name)
                writeString(answer.name)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ConsultData> {
        override fun createFromParcel(parcel: Parcel): ConsultData {
            val email = parcel.readString()
            val problemDescription = parcel.readString()
            val problemStart = parcel.readSerializable() as Period?
            val wateringPeriod = parcel.readSerializable() as Period?
            val size = parcel.readInt()
            val answers = mutableMapOf<ConsultQuestion, ConsultAnswer>()
            repeat(size) {
                // valueOf throws IllegalArgumentException if a parcelled name matches no current
                // constant.
                answers[ConsultQuestion.valueOf(parcel.readString()!!)] = ConsultAnswer.valueOf(parcel.readString()!!)
            }
            return ConsultData(email, problemDescription, problemStart, wateringPeriod, answers)
        }

        override fun newArray(size: Int): Array<ConsultData?> = arrayOfNulls(size)
    }
}
