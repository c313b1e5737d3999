/*
 * Holds one botanical-team content item: its id and ref, header title, tag and image, favorite
 * flag, and the list of BotanicalItemUi blocks forming its body.
 */
package org.belrelix.wtplant.app.view.explore.botanicalteam

import org.belrelix.wtplant.app.view.explore.model.FilterTypeUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class BotanicalTeamContentUi(
    val contentId: String,
    val ref: String,
    val title: TextUi,
    val tag: FilterTypeUi,
    val image: ImageUi,
    val isInFavorite: Boolean,
    val content: List<BotanicalItemUi>
)
