/*
 * Carries a result made of a metric flag and four floats (width, height, volume, raw volume)
 * through an Android Parcel. writeToParcel writes the fields in constructor order, and CREATOR
 * reads them back in that same order.
 */
package org.belrelix.wtplant.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class PotSizeResult(
    val isMetric: Boolean,
    val width: Float,
    val height: Float,
    val volume: Float,
    val rawVolume: Float
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is written as the Int 1 or 0, and createFromParcel treats any nonzero Int as
        // true.
        dest.writeInt(if (isMetric) 1 else 0)
        dest.writeFloat(width)
        dest.writeFloat(height)
        dest.writeFloat(volume)
        dest.writeFloat(rawVolume)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PotSizeResult> = object : Parcelable.Creator<PotSizeResult> {
            override fun createFromParcel(parcel: Parcel): PotSizeResult {
                // The reads must match the write order exactly. All four floats share a type, so
                // reordering either side would silently swap values instead of failing.
                return PotSizeResult(
                    parcel.readInt() != 0,
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<PotSizeResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
