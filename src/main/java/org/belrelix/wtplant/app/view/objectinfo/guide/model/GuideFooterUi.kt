/*
 * Carries the title and button label for a footer row in a guide list.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.TextUi

data class GuideFooterUi(
    val title: TextUi,
    val btn: TextUi
): IGuideItemUi()
