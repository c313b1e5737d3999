/*
 * Models the kinds of blocks in a botanical content list as a sealed hierarchy, so a `when` over
 * BotanicalItemUi can cover every case without an else branch. ArticleUi carries a full card with
 * image, notes, quote and consultant type, while DescriptionUi and ConclusionUi each hold one
 * TextUi.
 */
package org.belrelix.wtplant.app.view.explore.botanicalteam

import org.belrelix.wtplant.app.data.datasources.model.content.ConsultantType
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

sealed class BotanicalItemUi {
    data class ArticleUi(
        val image: ImageUi,
        val botanicName: String,
        val noteFirst: String,
        val noteSecond: String,
        val button: TextUi,
        val leftAddition: String,
        val rightAddition: String,
        val quote: TextUi,
        val descriptionTitle: TextUi,
        val description: TextUi,
        val consultant: ConsultantType
    ) : BotanicalItemUi()

    data class DescriptionUi(
        val text: TextUi
    ) : BotanicalItemUi()

    data class ConclusionUi(
        val text: TextUi
    ) : BotanicalItemUi()

}
