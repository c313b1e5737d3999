/*
 * Carries the water calculator's launch parameters and writes them into a Parcel by hand: the
 * source, an optional favorite id, the plant id and name, and an optional guide type.
 * writeToParcel and the Parcel constructor must stay in the same order. That order is source name,
 * favoriteLocalId, plantId, plantName, then an int flag, followed by the guide type only when the
 * flag is 1. CREATOR rebuilds an instance through that constructor.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator

import android.os.Parcel
import android.os.Parcelable

import org.belrelix.wtplant.app.data.model.GuideType

data class WaterCalculatorArgs(
    val source: Source,
    val favoriteLocalId: String?,
    val plantId: String,
    val plantName: String,
    val guideType: GuideType?
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order. A null plantId or plantName here makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        Source.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        }
        else {
            // The guide type is expected as its constant name string, and valueOf throws if the
            // name is unknown.
            GuideType.valueOf(parcel.readString()!!)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        source.writeToParcel(parcel, flags)
        parcel.writeString(favoriteLocalId)
        parcel.writeString(plantId)
        parcel.writeString(plantName)
        // Writes flag 1 followed by the value, or flag 0 alone when null, so the reader knows
        // whether a guide type follows.
        guideType?.let {
            parcel.writeInt(1)
            guideType.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcels itself as its constant name, which CREATOR turns back with valueOf. Renaming a
     * constant therefore stops older parcels from being read.
     */
    enum class Source : Parcelable {
        DESCRIPTION,
        PLANT_CARD,
        CAROUSEL,
        WATER_REMINDER,
        AMOUNT_OF_WATER;

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Source> {
                override fun createFromParcel(parcel: Parcel): Source {
                    return Source.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Source?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        const val ARGS = "WaterCalculatorArgs"

        @JvmField
        val CREATOR = object : Parcelable.Creator<WaterCalculatorArgs> {
            override fun createFromParcel(parcel: Parcel) = WaterCalculatorArgs(parcel)
            override fun newArray(size: Int) = arrayOfNulls<WaterCalculatorArgs?>(size)
        }
    }
}
