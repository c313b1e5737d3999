/*
 * Holds one PDF preview image and its integer dimensions.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2

import org.belrelix.wtplant.app.view.util.ImageUi

data class VacationModePdfPreviewUi(
    val image: ImageUi,
    val width: Int,
    val height: Int,
)
