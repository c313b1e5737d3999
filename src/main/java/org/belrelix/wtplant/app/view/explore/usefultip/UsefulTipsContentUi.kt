/*
 * Holds one useful-tip entry ready for display: its ids, text, tag, image, favorite flag and
 * recommendations. As an immutable data class, its generated equality compares every field.
 */
package org.belrelix.wtplant.app.view.explore.usefultip

import org.belrelix.wtplant.app.view.explore.model.FilterTypeUi
import org.belrelix.wtplant.app.view.explore.model.RecommendsUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class UsefulTipsContentUi(
    val contentId: String,
    val ref: String,
    val title: TextUi,
    val tag: FilterTypeUi,
    val image: ImageUi,
    val isInFavorite: Boolean,
    val description: TextUi,
    val recommends: RecommendsUi
)
