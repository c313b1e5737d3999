/*
 * Parcelable enum of guide categories, where isMushroom is true only for MUSHROOMS.
 */
package org.belrelix.wtplant.app.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class GuideType : Parcelable {
    SUCCULENTS,
    FLOWERING,
    FOLIAGE,
    TREES,
    SHRUBS,
    VEGETABLES,
    HERBS,
    MUSHROOMS,
    ;

    fun isMushroom() = this == MUSHROOMS
}
