/*
 * Carries the arguments for the set-reminder screen as a Parcelable sealed type with two variants,
 * one wrapping a water calculator result and one holding optional ids and a reminder type. Each
 * variant writes its fields in a fixed order, and its CREATOR reads them back in exactly that
 * order. Changing either side alone shifts every later read.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set.model

import android.os.Parcel
import android.os.Parcelable
import org.belrelix.wtplant.app.data.model.WaterCalculatorResult

sealed class SetReminderArgs : Parcelable {

    /**
     * favoriteLocalId may be null, but calculationResult is required.
     */
    class FromCalculator(
        val favoriteLocalId: String? = null,
        val calculationResult: WaterCalculatorResult,
    ) : SetReminderArgs() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(favoriteLocalId)
                // The result appends its own fields after the id string, and createFromParcel
                // reads them through WaterCalculatorResult.CREATOR at that same position.
                calculationResult.writeToParcel(dest, flags)
            }
        }

        /**
         * The companion is named CREATOR so that Android's Parcelable lookup finds it as the
         * static CREATOR field.
         */
        companion object CREATOR : Parcelable.Creator<FromCalculator> {
            override fun createFromParcel(parcel: Parcel): FromCalculator = FromCalculator(
                favoriteLocalId = parcel.readString(),
                calculationResult = WaterCalculatorResult.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<FromCalculator?> = arrayOfNulls(size)
        }
    }

    class FromOtherScreens(
        val editReminderId: Long? = null,
        val reminderType: String? = null,
        val favoriteId: Long? = null,
        val favoriteLocalId: String? = null,
    ) : SetReminderArgs() {
        override fun describeContents(): Int = 0

        // Nullable longs are written as a presence flag (0/1) followed by the value
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                if (editReminderId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(editReminderId)
                }
                writeString(reminderType)
                if (favoriteId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(favoriteId)
                }
                writeString(favoriteLocalId)
            }
        }

        companion object CREATOR : Parcelable.Creator<FromOtherScreens> {
            /**
             * Each readInt flag decides whether a long follows, so a flag of 0 for editReminderId
             * moves straight on to reading reminderType, matching the write side.
             */
            override fun createFromParcel(parcel: Parcel): FromOtherScreens = FromOtherScreens(
                editReminderId = if (parcel.readInt() == 0) null else with(parcel) { readLong() },
                reminderType = parcel.readString(),
                favoriteId = if (parcel.readInt() == 0) null else with(parcel) { readLong() },
                favoriteLocalId = parcel.readString(),
            )

            override fun newArray(size: Int): Array<FromOtherScreens?> = arrayOfNulls(size)
        }
    }

    companion object {
        const val ARGS = "args"
    }
}
