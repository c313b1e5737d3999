/*
 * A closed, Parcelable set of ways to open a mushroom profile. Two variants wrap a SearchItem, and
 * one carries only an object id.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.mushroom

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.app.data.datasources.model.SearchItem

sealed class MushroomInfoParams : Parcelable {

    @Parcelize
    data class FromSearch(
        val searchItem: SearchItem
    ) : MushroomInfoParams()

    @Parcelize
    data class FromSearchFilters(
        val searchItem: SearchItem
    ) : MushroomInfoParams()

    @Parcelize
    data class FromRelativeObject(
        val objectId: String
    ) : MushroomInfoParams()
}
