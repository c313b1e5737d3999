/*
 * Wraps one of four Source values in a Parcelable so it can be passed in a Bundle.
 */
package org.belrelix.wtplant.app.view.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchArgs(val source: Source) : Parcelable {

    @Parcelize
    enum class Source : Parcelable {
        HOME,
        MY_PLANTS,
        CAROUSEL_WRONG_RESULT,
        EXPLORE_RECOMMENDS
    }
}
