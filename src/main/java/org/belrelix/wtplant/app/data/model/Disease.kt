/*
 * Parcelable carrier for one disease's six nullable text fields. writeToParcel writes them in
 * declaration order and CREATOR reads them back in that same order, so any added or reordered
 * field must change in both places. Diseases reuses both methods to write and read its items
 * inline.
 */
package org.belrelix.wtplant.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class Disease(
    val id: String?,
    val code: String?,
    val name: String?,
    val imageUrl: String?,
    val shortDescription: String?,
    val fullDescription: String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Disease> {
        override fun createFromParcel(parcel: Parcel): Disease {
            return Disease(
                id = parcel.readString(),
                code = parcel.readString(),
                name = parcel.readString(),
                imageUrl = parcel.readString(),
                shortDescription = parcel.readString(),
                fullDescription = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Disease?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Nulls survive the round trip because Parcel.writeString records a null marker that
     * readString turns back into null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(shortDescription)
        parcel.writeString(fullDescription)
    }

    override fun describeContents(): Int = 0
}
