/*
 * Holds a reminder date, a repeat day count and an optional period type as a Parcelable, with the
 * same parcel layout as ReminderRepeatArgs, but here periodType has no default. Reading and
 * writing must keep matching order: the Serializable date, the int count, an int flag, then the
 * enum name only when the flag is 1.
 */
package org.belrelix.wtplant.app.view.plants.reminders.repeat.model

import android.os.Parcel
import android.os.Parcelable

import java.util.Calendar

import org.belrelix.wtplant.app.data.model.reminder.ReminderPeriodTypeDomain

data class ReminderRepeatResult(
    val reminderDate: Calendar,
    val repeatDaysCount: Int,
    val periodType: ReminderPeriodTypeDomain?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReminderRepeatResult> = object : Parcelable.Creator<ReminderRepeatResult> {
            override fun createFromParcel(parcel: Parcel): ReminderRepeatResult =
                ReminderRepeatResult(
                    reminderDate = parcel.readSerializable() as Calendar,
                    repeatDaysCount = parcel.readInt(),
                    periodType = when (parcel.readInt()) {
                        // A zero flag gives null. Otherwise valueOf throws if the stored name
                        // matches no constant.
                        0 -> null
                        else -> ReminderPeriodTypeDomain.valueOf(parcel.readString()!!)
                    }
                )

            override fun newArray(size: Int): Array<ReminderRepeatResult?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(reminderDate)
        dest.writeInt(repeatDaysCount)
        when (periodType) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeString(periodType.name)
            }
        }
    }
}
