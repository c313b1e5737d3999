package org.belrelix.wtplant.app.view.objectinfo.model

import android.graphics.Rect
import org.belrelix.wtplant.app.data.model.Article

sealed class SpecificationTooltipState {
    object Hidden : SpecificationTooltipState()
    
    /**
     * The tapped specification and the on-screen bounds the tooltip is anchored to.
     */
    data class Shown(
        val specification: Article.Specification,
        val viewBounds: Rect
    ) : SpecificationTooltipState()
}
