/*
 * Guide item made of a title, a description and a text, all as TextUi.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.TextUi

data class DotEnumerated(
    val title: TextUi,
    val description: TextUi,
    val text: TextUi
) : IGuideItemUi()
