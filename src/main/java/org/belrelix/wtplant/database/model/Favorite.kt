/*
 * Room entity for the Favorites table that can also be passed in a Parcel and supplies the three
 * name fields FavoriteNameInterface declares. The constructor rejects empty serverId or trackingId
 * strings, so each is either null or non-empty. writeToParcel and CREATOR.createFromParcel must
 * handle fields in the same order. The enum travels as its name, and the nullable localImageId
 * travels as a presence flag followed by its value.
 */
package org.belrelix.wtplant.database.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = Favorite.TABLE_NAME)
data class Favorite(
        @PrimaryKey(autoGenerate = true) val id: Long = 0,
        override val name: String?,
        val type: FilterType,
        val serverId: String? = null,
        val objectId: String?,
        val objectImageId: String?,
        val userImageId: String?,
        override val commonName: String?,
        override val customName: String? = null,
        val trackingId: String?,
        val ref: String?,
        val ref2: String?,
        val localImageId: Long? = null,
        val localId: String? = null
) : Parcelable, FavoriteNameInterface {
    /**
     * Runs on every construction, including Room reads and createFromParcel, so an empty stored or
     * parcelled string throws IllegalArgumentException.
     */
    init {
        require(serverId == null || serverId.isNotEmpty()) { "serverId must be either null or non-empty string" }
        require(trackingId == null || trackingId.isNotEmpty()) { "trackingId must be either null or non-empty string" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeString(name)
            writeString(type.name)
            writeString(serverId)
            writeString(objectId)
            writeString(objectImageId)
            writeString(userImageId)
            writeString(commonName)
            writeString(customName)
            writeString(trackingId)
            writeString(ref)
            writeString(ref2)
            // A Long cannot be written as null, so 1 followed by the value marks it present, while
            // a lone 0 marks null; createFromParcel reads the flag first.
            localImageId?.let {
                writeInt(1)
                writeLong(localImageId)
            } ?: writeInt(0)
            writeString(localId)
        }
    }

    companion object {
        const val TABLE_NAME = "Favorites"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Favorite> {
            override fun createFromParcel(parcel: Parcel): Favorite {
                return Favorite(
                        id = parcel.readLong(),
                        name = parcel.readString(),
                        type = FilterType.valueOf(parcel.readString()),
                        serverId = parcel.readString(),
                        objectId = parcel.readString(),
                        objectImageId = parcel.readString(),
                        userImageId = parcel.readString(),
                        commonName = parcel.readString(),
                        customName = parcel.readString(),
                        trackingId = parcel.readString(),
                        ref = parcel.readString(),
                        ref2 = parcel.readString(),
                        localImageId = if (parcel.readInt() != 0) parcel.readLong() else null,
                        localId = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Favorite?> {
                return arrayOfNulls(size)
            }

        }
    }
}
