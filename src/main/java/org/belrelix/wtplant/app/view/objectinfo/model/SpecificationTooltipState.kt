package org.belrelix.wtplant.app.view.objectinfo.model

import android.graphics.Rect
import org.belrelix.wtplant.app.data.model.Article

sealed class SpecificationTooltipState {
    object Hidden : SpecificationTooltipState()
    
    /**
     * Both fields are nullable, so a shown tooltip may lack a specification or anchor bounds.
     */
    data class Shown(
        val specification: Article.Specification?,
        val viewBounds: Rect?
    ) : SpecificationTooltipState()
}
