/*
 * Carries the result screen's arguments as a Parcelable, with ARGS as a constant key name.
 * writeToParcel and Creator.createFromParcel must use the same field order: favoriteLocalId,
 * plantId, plantName, the flag as an int, then the nested calculation result.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator.result

import android.os.Parcel
import android.os.Parcelable

import org.belrelix.wtplant.app.data.model.WaterCalculatorResult

data class WaterCalculatorResultArgs(
    val favoriteLocalId: String?,
    val plantId: String,
    val plantName: String,
    val fromSetReminder: Boolean,
    val calculationResult: WaterCalculatorResult
) : Parcelable {
    companion object {
        const val ARGS = "WaterCalculatorResultArgs"

        @JvmField
        val CREATOR: Parcelable.Creator<WaterCalculatorResultArgs> = Creator()
    }

    class Creator : Parcelable.Creator<WaterCalculatorResultArgs> {

        override fun createFromParcel(parcel: Parcel) = WaterCalculatorResultArgs(
            favoriteLocalId = parcel.readString(),
            plantId = parcel.readString()!!,
            plantName = parcel.readString()!!,
            fromSetReminder = parcel.readInt() != 0,
            calculationResult = WaterCalculatorResult.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<WaterCalculatorResultArgs>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(favoriteLocalId)
        dest.writeString(plantId)
        dest.writeString(plantName)
        dest.writeInt(if (fromSetReminder) 1 else 0)
        // The nested result is written inline after the flag, and the Creator reads it back from
        // the same position.
        calculationResult.writeToParcel(dest, flags)
    }

}
