package org.belrelix.wtplant.app.data.repository

import java.util.Calendar

private fun Long.toEndDay(): Calendar {
    // Default time zone decides the day; milliseconds stay unchanged.
    return Calendar.getInstance().apply {
        timeInMillis = this@toEndDay
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
    }
}
