/*
 * Carries a reminder date, a repeat day count and an optional period type through a Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order: the date as a
 * Serializable, the count as an int, then an int flag, followed by the enum name only when the
 * flag is 1.
 */
package org.belrelix.wtplant.app.view.plants.reminders.repeat.model

import android.os.Parcel
import android.os.Parcelable

import java.util.Calendar

import org.belrelix.wtplant.app.data.model.reminder.ReminderPeriodTypeDomain

data class ReminderRepeatArgs(
    val reminderDate: Calendar,
    val repeatDaysCount: Int,
    val periodType: ReminderPeriodTypeDomain? = null
) : Parcelable {

    companion object {
        const val ARGS = "args"

        @JvmField
        val CREATOR: Parcelable.Creator<ReminderRepeatArgs> = object : Parcelable.Creator<ReminderRepeatArgs> {
            override fun createFromParcel(parcel: Parcel): ReminderRepeatArgs =
                ReminderRepeatArgs(
                    reminderDate = parcel.readSerializable() as Calendar,
                    repeatDaysCount = parcel.readInt(),
                    periodType = when (parcel.readInt()) {
                        // A zero flag means no period type was written; any other value reads the
                        // next string as an enum constant name.
                        0 -> null
                        else -> ReminderPeriodTypeDomain.valueOf(parcel.readString()!!)
                    }
                )

            override fun newArray(size: Int): Array<ReminderRepeatArgs?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(reminderDate)
        dest.writeInt(repeatDaysCount)
        when (periodType) {
            // The flag encodes null, because the name string is written only when a type is
            // present, so the reader needs to know whether to read it.
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeString(periodType.name)
            }
        }
    }
}
