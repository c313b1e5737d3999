/*
 * Serializable request body holding a page format, language data and a list of per-day entries.
 */
package org.belrelix.wtplant.api.request.reminders.pdf

import org.belrelix.wtplant.api.model.LangData
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * Because of EncodeDefault, format is still written out when it is left at its a4 default.
 */
@Serializable
data class VacationModeRemindersPdfRequest(
    @EncodeDefault
    val format: String = FORMAT_A4,
    val lang: LangData,
    val days: List<VacationModeRemindersPdfDayRequest>
) {
    companion object {
        const val FORMAT_A4 = "a4"
        const val FORMAT_LETTER = "letter"
    }
}
