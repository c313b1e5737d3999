/*
 * Carries the vacation period and the optional PDF file into step three through a Parcel.
 * writeToParcel writes start, end and the file as Serializable values, and createFromParcel must
 * read them back in that same order and cast each. A null file survives the round trip as null.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step3

import android.os.Parcel
import android.os.Parcelable
import java.io.File
import java.util.Calendar

data class VacationModeStep3Args(
    val start: Calendar,
    val end: Calendar,
    val pdfFile: File?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(start)
        dest.writeSerializable(end)
        dest.writeSerializable(pdfFile)
    }

    companion object CREATOR : Parcelable.Creator<VacationModeStep3Args> {
        override fun createFromParcel(parcel: Parcel): VacationModeStep3Args {
            return VacationModeStep3Args(
                start = parcel.readSerializable() as Calendar,
                end = parcel.readSerializable() as Calendar,
                pdfFile = parcel.readSerializable() as File?
            )
        }

        override fun newArray(size: Int): Array<VacationModeStep3Args?> {
            return arrayOfNulls(size)
        }
    }
}
