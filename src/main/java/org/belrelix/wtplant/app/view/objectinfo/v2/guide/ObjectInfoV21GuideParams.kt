/*
 * Carries the guide type, an optional object reference and an optional user image as Parcelable
 * screen arguments, written and read back field by field in one fixed order.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide

import android.os.Parcel
import android.os.Parcelable
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.view.objectinfo.v2.model.GuideType

data class ObjectInfoV21GuideParams(
    val guideType: GuideType,
    val ref: String?,
    val userImage: ImageSource?,
) : Parcelable {

    /**
     * The creator must read these three values in exactly this order; the guide type is stored by
     * enum name, so reading fails unless that name still exists in GuideType.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(guideType.name)
            writeString(ref)
            writeParcelable(userImage, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ObjectInfoV21GuideParams> {
        override fun createFromParcel(parcel: Parcel): ObjectInfoV21GuideParams = ObjectInfoV21GuideParams(
            GuideType.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readParcelable(ObjectInfoV21GuideParams::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<ObjectInfoV21GuideParams?> = arrayOfNulls(size)
    }
}
