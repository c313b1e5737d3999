package org.belrelix.wtplant.app.view.objectinfo.v2.model

import android.graphics.Rect

import org.belrelix.wtplant.app.data.model.Article

sealed class SpecificationTooltipState {
    object Hidden : SpecificationTooltipState()
    /**
     * Shown carries the tapped specification and its bounds; Hidden carries no data.
     */
    data class Shown(
        val specification: Article.Specification,
        val viewBounds: Rect,
    ) : SpecificationTooltipState()
}
