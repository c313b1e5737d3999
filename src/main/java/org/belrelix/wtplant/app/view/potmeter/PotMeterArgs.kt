/*
 * Sends the pot meter's launch arguments through a Parcel by hand: the source goes as its enum
 * name and the optional favourite id as a boxed value.
 */
package org.belrelix.wtplant.app.view.potmeter

import android.os.Parcel
import android.os.Parcelable

/**
 * What the pot meter was opened from, and the favourite whose journal takes the measured pot.
 */
data class PotMeterArgs(
    val source: Source,
    val favoriteId: Long? = null
) : Parcelable {

    enum class Source {
        HOME, CAROUSEL, SNAP_HISTORY, DESCRIPTION, PLANT_CARD, WATER_CALCULATOR
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source.name)
        // writeValue keeps a null favourite id as null, and createFromParcel must read the fields
        // in this same order: string first, then the value.
        dest.writeValue(favoriteId)
    }

    companion object CREATOR : Parcelable.Creator<PotMeterArgs> {
        override fun createFromParcel(parcel: Parcel): PotMeterArgs = PotMeterArgs(
            source = Source.valueOf(parcel.readString()!!),
            favoriteId = parcel.readValue(Long::class.java.classLoader) as Long?
        )

        override fun newArray(size: Int): Array<PotMeterArgs?> = arrayOfNulls(size)
    }
}
