/*
 * Models the rows of a history list as a sealed hierarchy, so code handling a row can match
 * exhaustively on its kind. Date rows carry only a text label. Identify rows carry an id, a name,
 * an image, a category string resource and a placeholder drawable, plus one of four kinds in Type.
 */
package org.belrelix.wtplant.app.view.plants.snap.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

sealed class HistoryItemUi {

    data class Date(val date: TextUi) : HistoryItemUi()
    data class Identify(
        val id: String,
        val name: TextUi,
        val image: ImageUi,
        @StringRes val imageCategory: Int,
        @DrawableRes val imagePlaceholder: Int,
        val type: Type
    ) : HistoryItemUi() {
        enum class Type { PLANT, MUSHROOM, STONE, INSECT }
    }

}
