/*
 * Holds a favorite together with its local image's path and crop region, so the pair can be passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and Creator.createFromParcel reads them back in that same order, so adding or reordering a field
 * means changing both. The nullable Long and Rect are each preceded by an int flag of 1 or 0. The
 * enum travels as its constant name.
 */
package org.belrelix.wtplant.database.model

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

data class FavoriteWithLocalImage(
    var id: Long,
    override val name: String?,
    val type: FilterType,
    val serverId: String?,
    val objectId: String?,
    val objectImageId: String?,
    val userImageId: String?,
    override val commonName: String?,
    override val customName: String?,
    val trackingId: String?,
    val ref: String?,
    val ref2: String?,
    val localImageId: Long?,
    val localImagePath: String?,
    val localImageCropRegion: Rect?,
    val favoriteLocalId: String?
) : FavoriteNameInterface, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // Sent as the enum constant's name; the reader restores it with valueOf, which throws if
        // the name matches no FilterType constant.
        parcel.writeString(type.name)
        parcel.writeString(serverId)
        parcel.writeString(objectId)
        parcel.writeString(objectImageId)
        parcel.writeString(userImageId)
        parcel.writeString(commonName)
        parcel.writeString(customName)
        parcel.writeString(trackingId)
        parcel.writeString(ref)
        parcel.writeString(ref2)
        // A 1 flag is followed by the long, while a 0 flag stands alone, so the reader knows
        // whether a long follows; a null id writes just the int 0.
        if (localImageId != null) {
            parcel.writeInt(1)
            parcel.writeLong(localImageId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(localImagePath)
        // The same flag scheme is used here, and when present the Rect writes its own coordinates
        // straight after the flag.
        if (localImageCropRegion != null) {
            parcel.writeInt(1)
            localImageCropRegion.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(favoriteLocalId)
    }

    /**
     * 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FavoriteWithLocalImage> {
        override fun createFromParcel(parcel: Parcel): FavoriteWithLocalImage {
            // The constructor arguments are read positionally and must follow writeToParcel's
            // write order exactly, or values shift into the wrong fields.
            return FavoriteWithLocalImage(
                parcel.readLong(),
                parcel.readString(),
                FilterType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                },
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    Rect.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FavoriteWithLocalImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteWithLocalImage> = Creator()
    }
}
