/*
 * Maps a capture task to its capture type: Diagnosing tasks use TRIPLE, and every other task uses
 * SINGLE.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture

import android.os.Parcel
import android.os.Parcelable

sealed class TaskForInvoke : Parcelable {

    class Recognition(val addToMyYard: Boolean = false) : TaskForInvoke() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Parcel has no boolean write here, so the flag goes out as 1 or 0; the reader treats
            // any non-zero value as true.
            parcel.writeInt(if (addToMyYard) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Recognition> {
                override fun createFromParcel(parcel: Parcel): Recognition {
                    return Recognition(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<Recognition?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class Diagnosing(val localIds: List<Long> = emptyList()) : TaskForInvoke() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The count is written first so the reader knows how many longs follow; for example,
            // [5, 9] is written as 2, 5, 9.
            parcel.writeInt(localIds.size)
            localIds.forEach { parcel.writeLong(it) }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Diagnosing> {
                override fun createFromParcel(parcel: Parcel): Diagnosing {
                    var localIdsCount = parcel.readInt()
                    val localIds = ArrayList<Long>(localIdsCount)
                    // Reads exactly the written number of longs, so a count of zero yields an
                    // empty list.
                    while (localIdsCount != 0) {
                        localIds.add(parcel.readLong())
                        localIdsCount--
                    }

                    return Diagnosing(localIds)
                }

                override fun newArray(size: Int): Array<Diagnosing?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class ChangeFavoritePhoto(
        val favoriteId: Long
    ) : TaskForInvoke() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only the id is written, and the reader restores it with a single readLong.
            parcel.writeLong(favoriteId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<ChangeFavoritePhoto> {
                override fun createFromParcel(parcel: Parcel): ChangeFavoritePhoto {
                    return ChangeFavoritePhoto(parcel.readLong())
                }

                override fun newArray(size: Int): Array<ChangeFavoritePhoto?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
