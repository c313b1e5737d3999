/*
 * Lets the enum travel in a Parcel by name: writeToParcel writes the constant's name, and the
 * CREATOR field turns it back with valueOf.
 */
package org.belrelix.wtplant.app.view.moon_phases

import android.os.Parcel
import android.os.Parcelable

enum class MoonPhasesSource : Parcelable {
    TOOLS,
    DESCR;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<MoonPhasesSource> {
        override fun createFromParcel(parcel: Parcel): MoonPhasesSource {
            // A null string throws through !!, and a name with no matching constant makes valueOf
            // throw IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MoonPhasesSource?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoonPhasesSource> = Creator()
    }
}
