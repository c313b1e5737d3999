/*
 * Wraps one warning text as its own row in a guide list.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.TextUi

data class GuideWarningCell(
    val text: TextUi
): IGuideItemUi()
