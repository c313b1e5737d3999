/*
 * Carries one ObjectType through an Android Parcel: writing hands off to the type's own
 * writeToParcel, and reading rebuilds it with ObjectType.CREATOR.
 */
package org.belrelix.wtplant.app.view.objectinfo.items

import android.os.Parcel
import org.belrelix.wtplant.app.data.model.object_info.ObjectType

data class Args(val type: ObjectType) : android.os.Parcelable {

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR = object : android.os.Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                // Reads back exactly what writeToParcel wrote, so any new field must be written
                // and read in the same order.
                return Args(
                    type = ObjectType.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Args?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            type.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

}
