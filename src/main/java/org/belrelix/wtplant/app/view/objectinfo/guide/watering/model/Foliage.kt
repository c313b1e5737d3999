package org.belrelix.wtplant.app.view.objectinfo.guide.watering.model

import org.belrelix.wtplant.app.view.objectinfo.model.GuideImageUi
import org.belrelix.wtplant.app.view.util.TextUi

/*
 * @param sectionHeader - заголовок блока
 * @param text1..n - блоки текста после заголовка
 * @param guideImage - изображение
 */
data class Foliage(
    override val title: TextUi?,
    val intro: TextUi?,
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
    val text12: TextUi?,
    val text13: TextUi?,
    val text14: TextUi?,
    val text15: TextUi?,
    val guideImage: GuideImageUi
): WateringTypeUi(title)
