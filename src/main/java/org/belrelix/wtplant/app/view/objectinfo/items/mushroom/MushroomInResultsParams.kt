/*
 * Holds the identifiers for a mushroom result in one of two shapes, FromHistory or
 * FromRecognition, so they can travel between Android components as a Parcelable. Each subclass
 * writes its fields to a Parcel in a fixed order, and its CREATOR reads them back in that same
 * order. ARG_KEY is the shared key string for these params.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.mushroom

import android.os.Parcel
import android.os.Parcelable

sealed class MushroomInResultsParams : Parcelable {

    data class FromHistory(
        val trackingId: String,
        val serverObjectId: String,
        val serverImageId: String?,
        val plantImageId: String?
    ) : MushroomInResultsParams() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The write order must match the read order in createFromParcel, or the IDs would be
            // swapped on arrival.
            dest.writeString(trackingId)
            dest.writeString(serverObjectId)
            dest.writeString(serverImageId)
            dest.writeString(plantImageId)
        }

        override fun describeContents(): Int = 0
        companion object CREATOR : Parcelable.Creator<FromHistory> {
            /**
             * The first two strings are always written non-null, so the !! holds for parcels
             * written here, while the last two may come back null.
             */
            override fun createFromParcel(parcel: Parcel): FromHistory = FromHistory(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<FromHistory?> = arrayOfNulls(size)
        }
    }

    data class FromRecognition(
        val trackingId: String,
        val serverObjectId: String,
        val serverImageId: String?,
        val plantImageId: String?,
        val localUserImageId: Long
    ) : MushroomInResultsParams() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(trackingId)
            dest.writeString(serverObjectId)
            dest.writeString(serverImageId)
            dest.writeString(plantImageId)
            // The Long goes last, after the four strings, which is where createFromParcel reads
            // it.
            dest.writeLong(localUserImageId)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<FromRecognition> {
            override fun createFromParcel(parcel: Parcel): FromRecognition = FromRecognition(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong()
            )

            override fun newArray(size: Int): Array<FromRecognition?> = arrayOfNulls(size)
        }
    }

    companion object {
        const val ARG_KEY = "MushroomInResultsParams"
    }
}
