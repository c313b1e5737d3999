/*
 * Holds four lists of filter enum values and passes them through an Android Parcel. Each list is
 * flattened to its size followed by each value's name, always in the order collection, height,
 * maintenance, other. createFromParcel reads them back in that order and turns names into
 * constants with valueOf. Every list defaults to empty.
 */
package org.belrelix.wtplant.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class SearchFilters(
    val collection: List<SearchFilterCollection> = listOf(),
    val height: List<SearchFilterHeight> = listOf(),
    val maintenance: List<SearchFilterMaintenance> = listOf(),
    val other: List<SearchFilterOther> = listOf()
) : Parcelable {

    // Each list is written as its size followed by the enum names
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(collection.size)
        for (item in collection) {
            dest.writeString(item.name)
        }
        dest.writeInt(height.size)
        for (item in height) {
            dest.writeString(item.name)
        }
        dest.writeInt(maintenance.size)
        for (item in maintenance) {
            dest.writeString(item.name)
        }
        dest.writeInt(other.size)
        for (item in other) {
            dest.writeString(item.name)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion object CREATOR exposes it as the static CREATOR field that Android
     * looks up to rebuild a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<SearchFilters> {
        override fun createFromParcel(parcel: Parcel): SearchFilters {
            val collectionSize = parcel.readInt()
            // The list is presized with the count just read, so a count of zero gives an empty
            // list without reading any strings.
            val collection = ArrayList<SearchFilterCollection>(collectionSize)
            repeat(collectionSize) {
                // valueOf throws IllegalArgumentException when a name matches no constant, and !!
                // throws on a null string. Renaming an enum constant therefore breaks reading data
                // written under the old name.
                collection.add(SearchFilterCollection.valueOf(parcel.readString()!!))
            }
            val heightSize = parcel.readInt()
            val height = ArrayList<SearchFilterHeight>(heightSize)
            repeat(heightSize) {
                height.add(SearchFilterHeight.valueOf(parcel.readString()!!))
            }
            val maintenanceSize = parcel.readInt()
            val maintenance = ArrayList<SearchFilterMaintenance>(maintenanceSize)
            repeat(maintenanceSize) {
                maintenance.add(SearchFilterMaintenance.valueOf(parcel.readString()!!))
            }
            val otherSize = parcel.readInt()
            val other = ArrayList<SearchFilterOther>(otherSize)
            repeat(otherSize) {
                other.add(SearchFilterOther.valueOf(parcel.readString()!!))
            }
            // Argument order matches the constructor, and the constructor's parameter order
            // matches the read order.
            return SearchFilters(collection, height, maintenance, other)
        }

        override fun newArray(size: Int): Array<SearchFilters?> = arrayOfNulls(size)
    }
}
