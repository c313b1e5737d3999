/*
 * Kinds of identified object, made Parcelable by writing each constant's name.
 */
package org.belrelix.wtplant.app.data.model.object_info

import android.os.Parcel
import android.os.Parcelable

enum class ObjectType : Parcelable {
    PLANT,
    MUSHROOM,
    STONE,
    INSECT;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ObjectType> {
        override fun createFromParcel(parcel: Parcel): ObjectType {
            // Throws if the string is null or matches none of the four names, so renaming a
            // constant breaks reading older parcels.
            return ObjectType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ObjectType?> {
            return arrayOfNulls(size)
        }
    }
}
