/*
 * Converts the diagnosing screen's content items one by one into UI models, keeping each id. For
 * image items, the image path is also turned into a local image model for display.
 */
package org.belrelix.wtplant.app.view.diagnosing.diseases

import org.belrelix.wtplant.app.view.diagnosing.DiagnosingViewModel
import org.belrelix.wtplant.app.view.diagnosing.diseases.model.ContentItemUi
import org.belrelix.wtplant.app.view.util.toImageLocalUi

fun List<DiagnosingViewModel.ContentItem>.toModelUi(): List<ContentItemUi> {
    return this.map { item -> item.toModelUi() }
}

private fun DiagnosingViewModel.ContentItem.toModelUi(): ContentItemUi {
    return when (this) {
        is DiagnosingViewModel.ContentItem.Empty -> ContentItemUi.Empty(
            id = id
        )
        is DiagnosingViewModel.ContentItem.Image -> ContentItemUi.Image(
            id = id,
            imageLocal = imagePath.toImageLocalUi()
        )
    }
}
