package org.belrelix.wtplant.app.view.explore.filters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens the explore filters for the feed or for the bookmarks; scopeName names the ExploreData
 * scope whose filters the screen edits.
 */
@Parcelize
data class ExploreFiltersArgs(
    val source: Source,
    val scopeName: String,
) : Parcelable {

    enum class Source {
        EXPLORE,
        BOOKMARKS,
    }
}
