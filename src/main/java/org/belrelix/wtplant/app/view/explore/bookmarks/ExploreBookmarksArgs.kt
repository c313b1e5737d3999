/*
 * Parcelable navigation argument carrying the scope name for the bookmarks screen.
 */
package org.belrelix.wtplant.app.view.explore.bookmarks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExploreBookmarksArgs(
    val scopeName: String
) : Parcelable
