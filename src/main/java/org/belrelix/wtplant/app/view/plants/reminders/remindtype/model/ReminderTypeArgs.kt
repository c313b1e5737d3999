/*
 * Holds the picker's arguments (preselected type, plant id and optional reminder id) and writes
 * them to and from a `Parcel` by hand.
 */
package org.belrelix.wtplant.app.view.plants.reminders.remindtype.model

import android.os.Parcel
import android.os.Parcelable
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain

data class ReminderTypeArgs(
    val type: ReminderTypeDomain,
    val favoriteLocalId: String?,
    val reminderId: Long?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is type, plant id, then a presence flag of 0 or 1, with the long written
     * only when the flag is 1. `createFromParcel` must read in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        type.writeToParcel(dest, flags)
        writeString(favoriteLocalId)
        if (reminderId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(reminderId)
        }
    }

    companion object {
        /**
         * Bundle key under which these arguments are stored.
         */
        const val ARGS = "args"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReminderTypeArgs> {
            // Reads the fields in write order. A flag of 1 followed by 42 gives reminderId 42,
            // while a flag of 0 gives null and no long is read.
            override fun createFromParcel(p: Parcel) = ReminderTypeArgs(
                type = ReminderTypeDomain.CREATOR.createFromParcel(p),
                favoriteLocalId = p.readString(),
                reminderId = if (p.readInt() == 0) null else p.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<ReminderTypeArgs>(size)
        }
    }
}
