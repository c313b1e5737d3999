/*
 * Guide list item that pairs a title with the text for a button.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.TextUi

data class LightMeter(
    val title: TextUi,
    val btn: TextUi,
) : IGuideItemUi()
