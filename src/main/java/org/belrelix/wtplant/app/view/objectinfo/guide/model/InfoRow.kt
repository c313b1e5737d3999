/*
 * Guide list item with a title and an optional temperature zone that defaults to null.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.objectinfo.guide.temperature.ZoneUi
import org.belrelix.wtplant.app.view.util.TextUi

data class InfoRow(
    val title: TextUi,
    val zone: ZoneUi? = null,
) : IGuideItemUi()
