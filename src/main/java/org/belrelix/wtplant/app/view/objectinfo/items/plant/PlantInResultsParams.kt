/*
 * Carries the data needed to show one plant result, in two Parcelable variants: FromRecognition
 * always has a known health flag and a local user image ID, while FromHistory has no local ID and
 * may leave health unknown. Each variant writes its fields to a Parcel in a fixed order, and its
 * CREATOR reads them back in that same order. ARG_KEY supplies one shared string key for the
 * value.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.plant

import android.os.Parcel
import android.os.Parcelable

/**
 * Parameters of a plant shown in results. Use one of the two subclasses inheriting this sealed class:
 * [FromHistory] or [FromRecognition] respectively.
 */
sealed class PlantInResultsParams : Parcelable {

    /** Tracking ID */
    abstract val trackingId: String

    /** Server object ID */
    abstract val serverObjectId: String

    /** Server image ID. Can be null. */
    abstract val serverImageId: String?

    /** Server plant image ID. Can be null. */
    abstract val plantImageId: String?

    /** Ref of an image. */
    abstract val ref: String

    /** Plant health. Can be null. */
    abstract val isPlantHealthy: Boolean?

    /** When viewing from recognition */
    data class FromRecognition(
        override val trackingId: String,
        override val serverObjectId: String,
        override val serverImageId: String?,
        override val plantImageId: String?,
        override val ref: String,
        /** Local ID of the user's image */
        val localUserImageId: Long,
        override val isPlantHealthy: Boolean
    ) : PlantInResultsParams() {

        // Returns 0 because neither variant writes file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        // The write order here must match createFromParcel exactly, because a Parcel is read by
        // position and a one-sided reorder shifts every later read.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(trackingId)
                writeString(serverObjectId)
                writeString(serverImageId)
                writeString(plantImageId)
                writeString(ref)
                writeLong(localUserImageId)
                // The Boolean is written as an int, 1 for true and 0 for false; the reader takes
                // any nonzero value as true.
                writeInt(if (isPlantHealthy) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<FromRecognition> {
            override fun createFromParcel(parcel: Parcel): FromRecognition {
                with(parcel) {
                    // trackingId, serverObjectId and ref are asserted non-null with !!, so a
                    // parcel holding null for any of them throws here.
                    return FromRecognition(
                        trackingId = readString()!!,
                        serverObjectId = readString()!!,
                        serverImageId = readString(),
                        plantImageId = readString(),
                        ref = readString()!!,
                        localUserImageId = readLong(),
                        isPlantHealthy = readInt() != 0
                    )
                }
            }

            /**
             * The array starts filled with nulls, for the framework to fill in.
             */
            override fun newArray(size: Int): Array<FromRecognition?> = arrayOfNulls(size)
        }
    }

    /** When viewing from history */
    data class FromHistory(
        override val trackingId: String,
        override val serverObjectId: String,
        override val serverImageId: String?,
        override val plantImageId: String?,
        override val ref: String,
        override val isPlantHealthy: Boolean?
    ) : PlantInResultsParams() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout matches FromRecognition's up to ref, then differs: there is no long, and
         * health is written as a nullable pair.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(trackingId)
                writeString(serverObjectId)
                writeString(serverImageId)
                writeString(plantImageId)
                writeString(ref)
                // a flag marks whether a value follows
                if (isPlantHealthy == null) {
                    // Example: null writes the single int 0, false writes 1 then 0, and true
                    // writes 1 then 1.
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (isPlantHealthy) 1 else 0)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<FromHistory> {
            override fun createFromParcel(parcel: Parcel): FromHistory {
                return with(parcel) {
                    // The health read takes one int when the flag is 0 and two otherwise,
                    // mirroring writeToParcel; for example, reading 1 then 0 gives false.
                    FromHistory(
                        trackingId = readString()!!,
                        serverObjectId = readString()!!,
                        serverImageId = readString(),
                        plantImageId = readString(),
                        ref = readString()!!,
                        isPlantHealthy = if (readInt() == 0) null else readInt() != 0
                    )
                }
            }

            override fun newArray(size: Int): Array<FromHistory?> = arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This constant is the one string key for these params, shared by both variants.
         */
        const val ARG_KEY: String = "PlantInResultsParams"
    }
}
