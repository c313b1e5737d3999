/*
 * Describes one guide entry in the explore views as an immutable value. Implementing three
 * interfaces lets the same object serve as a general, content or more item.
 */
package org.belrelix.wtplant.app.view.explore.model

import org.belrelix.wtplant.app.data.model.ObjectGuideType
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class GuideUi(
    override val contentId: String,
    override val tag: FilterTypeUi,
    override val image: ImageUi,
    override val isNew: Boolean,
    override val isInFavorite: Boolean,
    val objectGuideType: ObjectGuideType,
    val title: TextUi,
    val description: TextUi,
    val bgColor: Int,
) : ExploreItemUi, ExploreContentItemUi, ExploreMoreItemUi
