/*
 * Describes one journal record for display, with text held as TextUi. Note, photo, snooze time,
 * diagnosis and water calculation are nullable, while pot volume is always set.
 */
package org.belrelix.wtplant.app.view.plants.journal.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class JournalRecordItemUi(
    val id: Long,
    val type: JournalItemTypeUi,
    val titleText: TextUi,
    val timestampFormatted: TextUi,
    val isSnoozed: Boolean,
    val snoozedTimeFormatted: TextUi?,
    val hasInfoIcon: Boolean,
    val noteText: TextUi?,
    val photoImage: ImageUi?,
    val diagnoseStatus: DiagnoseStatusInfoUi?,
    val potMeterVolume: TextUi,
    val waterCalculationInfo: WaterCalculationInfoUi?
) : JournalRecordUi {

    /**
     * Keeps the diagnosis text together with its health flag.
     */
    data class DiagnoseStatusInfoUi(
        val text: TextUi,
        val isHealthy: Boolean
    )

    data class WaterCalculationInfoUi(
        val description: TextUi,
        val repeatInterval: TextUi,
        val waterAmount: TextUi
    )
}
