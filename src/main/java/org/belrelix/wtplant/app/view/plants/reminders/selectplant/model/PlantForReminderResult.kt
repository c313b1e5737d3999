/*
 * Carries the picked plant's id and optional favoriteLocalId back from the picker as a
 * hand-written Parcelable.
 */
package org.belrelix.wtplant.app.view.plants.reminders.selectplant.model

import android.os.Parcel
import android.os.Parcelable

data class PlantForReminderResult(
    val id: Long,
    val favoriteLocalId: String?,
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, long then string. Changing one
     * order without the other corrupts the values read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(favoriteLocalId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR for Android to unparcel this type.
     */
    companion object CREATOR : Parcelable.Creator<PlantForReminderResult> {
        override fun createFromParcel(parcel: Parcel): PlantForReminderResult {
            return PlantForReminderResult(parcel)
        }

        override fun newArray(size: Int): Array<PlantForReminderResult?> {
            return arrayOfNulls(size)
        }
    }
}
