/*
 * Holds identification details passed to the water calculator and writes them field by field into
 * a Parcel. CREATOR rebuilds an instance through the Parcel constructor, which must read in
 * exactly the order writeToParcel writes. The nullable Boolean and Long each get an int presence
 * flag before the value. userImageId relies on the Parcel's own null handling for strings.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator

import android.os.Parcel
import android.os.Parcelable

data class WaterCalculatorIdentifyArgs(
    val trackingId: String,
    val serverObjectId: String,
    val ref: String,
    val isPlantHealthy: Boolean?,
    val userImageId: String?,
    val localUserImageId: Long?,
) : Parcelable {
    /**
     * The three leading strings must be present; a null read makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trackingId)
        parcel.writeString(serverObjectId)
        parcel.writeString(ref)
        // true is written as 1,1, false as 1,0, and null as a lone 0.
        isPlantHealthy?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (isPlantHealthy) 1 else 0)
        } ?: parcel.writeInt(0)
        // No flag is needed here, because writeString and readString carry null themselves.
        parcel.writeString(userImageId)
        // For example, 42 is written as 1 then 42L, while null is written as a single 0 with no
        // long after it.
        if (localUserImageId != null) {
            parcel.writeInt(1)
            parcel.writeLong(localUserImageId)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val ARGS = "WaterCalculatorIdentifyArgs"

        @JvmField
        val CREATOR = object : Parcelable.Creator<WaterCalculatorIdentifyArgs> {
            override fun createFromParcel(parcel: Parcel): WaterCalculatorIdentifyArgs {
                return WaterCalculatorIdentifyArgs(parcel)
            }

            override fun newArray(size: Int): Array<WaterCalculatorIdentifyArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
