/*
 * Parcels a list of Disease by writing the item count and then each item's fields inline, and
 * reads it back by calling Disease.createFromParcel that many times, keeping order.
 */
package org.belrelix.wtplant.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class Diseases(val items: List<Disease>): Parcelable {
    companion object CREATOR : Parcelable.Creator<Diseases> {
        override fun createFromParcel(parcel: Parcel): Diseases {
            return Diseases(mutableListOf<Disease>().apply {
                // An empty list writes 0, so nothing more is read and an empty list results.
                repeat(parcel.readInt()) {
                    add(Disease.createFromParcel(parcel))
                }
            })
        }

        override fun newArray(size: Int): Array<Diseases?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int = 0
}
