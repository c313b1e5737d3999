package org.belrelix.wtplant.app.view.diagnosing

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

/**
 * A row of the diagnose tab's common problems: a disease card, or the closing see-more card.
 */
sealed class DiseaseShortArticleUi {

    data class Item(
        val id: String,
        val title: TextUi,
        val description: TextUi,
        val smallImage: ImageUi,
    ) : DiseaseShortArticleUi()

    data object SeeMore : DiseaseShortArticleUi()
}
