/*
 * Reminder types that parcel themselves by constant name: writeToParcel writes name and CREATOR
 * reads it back through valueFrom, so a renamed constant cannot be read from older parcels.
 */
package org.belrelix.wtplant.app.data.model.reminder

import android.os.Parcel
import android.os.Parcelable

enum class ReminderTypeDomain : Parcelable {
    WATERING,
    FEEDING,
    ROTATING,
    MISTING,
    SPECIAL;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        /**
         * Throws IllegalArgumentException for a name that is not a constant.
         */
        fun valueFrom(name: String): ReminderTypeDomain = valueOf(name)

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReminderTypeDomain> {
            // A null string throws NullPointerException through !!.
            override fun createFromParcel(source: Parcel) = valueFrom(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ReminderTypeDomain>(size)
        }
    }
}
