/*
 * Carries the vacation start and end calendars into step 2 as a Parcelable, storing each one as a
 * Serializable.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

data class VacationModeStep2Args(
    val start: Calendar,
    val end: Calendar
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads the values back in this same order, start then end, so the two
        // must change together.
        dest.writeSerializable(start)
        dest.writeSerializable(end)
    }

    companion object CREATOR : Parcelable.Creator<VacationModeStep2Args> {
        override fun createFromParcel(parcel: Parcel): VacationModeStep2Args {
            return VacationModeStep2Args(
                start = parcel.readSerializable() as Calendar,
                end = parcel.readSerializable() as Calendar
            )
        }

        override fun newArray(size: Int): Array<VacationModeStep2Args?> {
            return arrayOfNulls(size)
        }
    }
}
