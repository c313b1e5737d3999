/*
 * Rows of the plant search list: either an Item, which holds the display data and EntryUi span
 * lists for its title, names and botanical name, or the LoadMore row.
 */
package org.belrelix.wtplant.app.view.search.common.model

import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

sealed class SearchPlantUi: SearchItemUi {

    /**
     * group is the only field with a default, so it is null unless the caller supplies it.
     */
    data class Item(
        val id: String,
        val searchObject: SearchItem,
        val image: ImageUi,
        val imagePlaceholder: Int,
        val group: TextUi? = null,
        val title: String,
        val allNames: String,
        val entryInTitle: List<EntryUi>,
        val entryInNames: List<EntryUi>,
        val entryBotanicalName: List<EntryUi>,
    ): SearchPlantUi()

    /**
     * A single object, so any two LoadMore rows compare equal.
     */
    data object LoadMore: SearchPlantUi()

}
