/*
 * Navigation argument carrying image ids and an optional Source across a Parcel, with a
 * hand-written layout: the id count, each id as a long, then an int flag (0 for null, 1 otherwise)
 * followed by Source's own data when present. createFromParcel must read fields in exactly the
 * order writeToParcel writes them.
 */
package org.belrelix.wtplant.app.view.capture.consultation

import android.os.Parcel
import android.os.Parcelable

data class CaptureConsultArg(
    val imageIds: List<Long>,
    val source: Source? = null
) : Parcelable {
    companion object {
        const val ARGS = "capture_consult_arg"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CaptureConsultArg> {
            override fun createFromParcel(source: Parcel): CaptureConsultArg {
                return CaptureConsultArg(
                    mutableListOf<Long>().apply {
                        // The count comes first; for ids [5, 9] the parcel holds 2, 5, 9, and this
                        // loop reads two longs.
                        val size = source.readInt()
                        repeat(size) {
                            add(source.readLong())
                        }
                    },
                    source.readInt().let { isNotNull ->
                        if (isNotNull == 0) {
                            null
                        } else {
                            // Any non-zero flag means Source's fields follow, so they are read
                            // with Source's own creator.
                            Source.CREATOR.createFromParcel(source)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<CaptureConsultArg?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(imageIds.size)
        imageIds.forEach {
            dest.writeLong(it)
        }
        // The flag lets a null Source round-trip.
        if (source == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            source.writeToParcel(dest, flags)
        }
    }
}
