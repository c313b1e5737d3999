/*
 * Maps each domain GuideType to the SearchGuideUi constant of the same name.
 */
package org.belrelix.wtplant.app.view.search.model

import org.belrelix.wtplant.app.data.model.GuideType

/**
 * The when has no else branch, so a new GuideType constant breaks compilation until it gets a
 * branch here.
 */
fun GuideType.toModelUi(): SearchGuideUi = when (this) {
    GuideType.FLOWERING -> SearchGuideUi.FLOWERING
    GuideType.FOLIAGE -> SearchGuideUi.FOLIAGE
    GuideType.HERBS -> SearchGuideUi.HERBS
    GuideType.SHRUBS -> SearchGuideUi.SHRUBS
    GuideType.SUCCULENTS -> SearchGuideUi.SUCCULENTS
    GuideType.TREES -> SearchGuideUi.TREES
    GuideType.VEGETABLES -> SearchGuideUi.VEGETABLES
    GuideType.MUSHROOMS -> SearchGuideUi.MUSHROOMS
}

/**
 * Keeps the input's order and size.
 */
fun List<GuideType>.toModelUi(): List<SearchGuideUi> {
    return map(GuideType::toModelUi)
}
