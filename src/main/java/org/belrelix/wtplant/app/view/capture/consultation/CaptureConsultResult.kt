/*
 * Result object that returns image ids through a Parcel, written as the list size followed by each
 * id as a long. CREATOR reads in that same order; with no null marker, imageIds is always written
 * and read as a list.
 */
package org.belrelix.wtplant.app.view.capture.consultation

import android.os.Parcel
import android.os.Parcelable

data class CaptureConsultResult(
    val imageIds: List<Long>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CaptureConsultResult> {
            override fun createFromParcel(source: Parcel): CaptureConsultResult {
                val list = mutableListOf<Long>()
                // For ids [3, 7] the parcel holds 2, 3, 7; a count of 0 yields an empty list.
                val size = source.readInt()
                repeat(size) {
                    list.add(source.readLong())
                }

                return CaptureConsultResult(
                    imageIds = list,
                )
            }

            override fun newArray(size: Int): Array<CaptureConsultResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(imageIds.size)
        repeat(imageIds.size) {
            dest.writeLong(imageIds[it])
        }
    }
}
