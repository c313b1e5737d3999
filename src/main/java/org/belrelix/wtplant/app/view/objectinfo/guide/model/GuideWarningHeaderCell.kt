/*
 * Wraps the title row that sits above a group of warning rows.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.TextUi

data class GuideWarningHeaderCell(
    val title: TextUi
): IGuideItemUi()
