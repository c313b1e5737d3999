package org.belrelix.wtplant.app.view.objectinfo.guide.watering.model

import org.belrelix.wtplant.app.view.objectinfo.model.GuideImageUi
import org.belrelix.wtplant.app.view.util.TextUi

/**
 * Unlike Herbs, ends at text11 and adds a guideImage; data-class equality and copy()
 * cover every field, image included.
 */
data class Shrubs(
    override val title: TextUi?,
    val intro1: TextUi?,
    val intro2: TextUi?,
    val sectionHeader: TextUi?,
    val text1: TextUi?,
    val text2: TextUi?,
    val text3: TextUi?,
    val text4: TextUi?,
    val text5: TextUi?,
    val text6: TextUi?,
    val text7: TextUi?,
    val text8: TextUi?,
    val text9: TextUi?,
    val text10: TextUi?,
    val text11: TextUi?,
    val guideImage: GuideImageUi
) : WateringTypeUi(title)
