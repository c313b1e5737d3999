/*
 * Holds a daily insight's title, description and image; every field is nullable.
 */
package org.belrelix.wtplant.app.view.home.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class DailyInsightUi(
    val title: TextUi?,
    val description: TextUi?,
    val image: ImageUi?
)
