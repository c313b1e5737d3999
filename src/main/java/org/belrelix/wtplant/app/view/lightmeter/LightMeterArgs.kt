/*
 * Carries one Source value as Parcelable arguments for the light meter screen. Source writes
 * itself as its constant name and reads back through valueOf, and LightMeterArgs hands both
 * directions to Source, so the parcel holds exactly one string.
 */
package org.belrelix.wtplant.app.view.lightmeter

import android.os.Parcel
import android.os.Parcelable

data class LightMeterArgs(val source: Source) : Parcelable {

    enum class Source : Parcelable {
        HOME, CAROUSEL, SNAP_HISTORY, DESCRIPTION, PLANT_CARD, GUIDE;

        companion object CREATOR : Parcelable.Creator<Source> {

            override fun createFromParcel(parcel: Parcel): Source {
                // A null string fails at !! and an unknown name makes valueOf throw, so renaming a
                // constant breaks parcels written with the old name.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Source?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the source string is written, which is why createFromParcel reads nothing else.
        source.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LightMeterArgs> {

        override fun createFromParcel(parcel: Parcel): LightMeterArgs {
            return LightMeterArgs(Source.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<LightMeterArgs?> {
            return arrayOfNulls(size)
        }
    }
}
