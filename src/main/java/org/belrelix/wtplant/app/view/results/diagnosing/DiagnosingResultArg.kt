/*
 * Carries one of four argument shapes, each holding different ids, and flattens it into an Android
 * Parcel by hand. A Parcel stores no field names, so each variant's writeToParcel and the
 * createFromParcel in its CREATOR must handle the same fields in the same order. The ARGS constant
 * gives a fixed key string for this argument.
 */
package org.belrelix.wtplant.app.view.results.diagnosing

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed, so code that takes a DiagnosingResultArg can match on all four variants in a when
 * expression without an else branch.
 */
sealed class DiagnosingResultArg : Parcelable {

    data class FromDiagnosing(
        val userImageId: Long,
        val favoriteId: Long?,
        val fromCrop: Boolean,
    ) : DiagnosingResultArg() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(userImageId)
            // A Parcel cannot hold a null Long directly, so an int flag comes first: 0 means
            // absent and 1 means a long follows.
            if (favoriteId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(favoriteId)
            }
            // The Boolean is stored as an int, 1 for true and 0 for false; the reader treats any
            // non-zero value as true.
            dest.writeInt(if (fromCrop) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<FromDiagnosing> {
            override fun createFromParcel(parcel: Parcel): FromDiagnosing {
                return FromDiagnosing(
                    userImageId = parcel.readLong(),
                    favoriteId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    fromCrop = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FromDiagnosing?> = arrayOfNulls(size)
        }
    }

    data class FromHistory(val trackingId: String) : DiagnosingResultArg() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(trackingId)
        }

        companion object CREATOR : Parcelable.Creator<FromHistory> {
            override fun createFromParcel(parcel: Parcel): FromHistory {
                return FromHistory(
                    trackingId = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FromHistory?> = arrayOfNulls(size)
        }
    }

    data class FromDiagnosingHistory(val trackingId: String) : DiagnosingResultArg() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(trackingId)
        }

        companion object CREATOR : Parcelable.Creator<FromDiagnosingHistory> {
            override fun createFromParcel(parcel: Parcel): FromDiagnosingHistory {
                return FromDiagnosingHistory(
                    trackingId = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FromDiagnosingHistory?> = arrayOfNulls(size)
        }
    }

    data class FromIdentify(
        val trackingId: String,
        val userImageId: Long
    ) : DiagnosingResultArg() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // createFromParcel reads the string first and then the long, matching this order.
            dest.writeString(trackingId)
            dest.writeLong(userImageId)
        }

        companion object CREATOR : Parcelable.Creator<FromIdentify> {
            override fun createFromParcel(parcel: Parcel): FromIdentify {
                return FromIdentify(
                    trackingId = parcel.readString()!!,
                    userImageId = parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<FromIdentify?> = arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The key string for this argument.
         */
        const val ARGS = "diagnosing_result_arg"
    }

}
