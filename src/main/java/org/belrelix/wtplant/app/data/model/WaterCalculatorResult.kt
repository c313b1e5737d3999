/*
 * Holds the outputs of a watering calculation together with the pot size, humidity and temperature
 * used for it, and is Parcelable so a whole result can be passed between Android components.
 */
package org.belrelix.wtplant.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class WaterCalculatorResult(
    val waterAmount: Int,
    val repeatIntervalInMs: Long,
    val potWidth: Float,
    val potHeight: Float,
    val humidity: Int,
    val temperature: Int,
    val isTempTooHigh: Boolean,
    val isTempTooLow: Boolean
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; the two flags come back as ints
     * where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(waterAmount)
        parcel.writeLong(repeatIntervalInMs)
        parcel.writeFloat(potWidth)
        parcel.writeFloat(potHeight)
        parcel.writeInt(humidity)
        parcel.writeInt(temperature)
        // Booleans are stored as 1 or 0, matching the != 0 checks in the parcel constructor.
        parcel.writeInt(if (isTempTooHigh) 1 else 0)
        parcel.writeInt(if (isTempTooLow) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<WaterCalculatorResult> {
            override fun createFromParcel(parcel: Parcel): WaterCalculatorResult {
                return WaterCalculatorResult(parcel)
            }

            override fun newArray(size: Int): Array<WaterCalculatorResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
