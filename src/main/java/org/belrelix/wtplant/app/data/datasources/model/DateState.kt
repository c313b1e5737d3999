package org.belrelix.wtplant.app.data.datasources.model

import java.time.LocalDate

/**
 * The current day; equal states compare equal, so a StateFlow emits only when the day changes.
 */
data class DateState(
    val date: LocalDate = LocalDate.now()
)
