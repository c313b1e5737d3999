/*
 * Describes one soil entry; smallIcon is a required Int, while the other fields are nullable.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.soil.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class SoilUi(
    val name: TextUi?,
    val text: TextUi?,
    val smallIcon: Int,
    val image: ImageUi?
)
