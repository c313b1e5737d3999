/*
 * Represents the twelve months as singleton objects with lowercase three-letter names, and maps a
 * Calendar's month field onto them.
 */
package org.belrelix.wtplant.app.data.datasources.model

import java.util.Calendar

sealed class Month(val shortName: String) {
    data object JAN : Month(shortName = "jan")
    data object FEB : Month(shortName = "feb")
    data object MAR : Month(shortName = "mar")
    data object APR : Month(shortName = "apr")
    data object MAY : Month(shortName = "may")
    data object JUN : Month(shortName = "jun")
    data object JUL : Month(shortName = "jul")
    data object AUG : Month(shortName = "aug")
    data object SEP : Month(shortName = "sep")
    data object OCT : Month(shortName = "oct")
    data object NOV : Month(shortName = "nov")
    data object DEC : Month(shortName = "dec")

    companion object {
        /**
         * Calendar.MONTH is zero-based, so January reads 0 and December 11; a calendar set to
         * March reads 2 and returns MAR, and any other value throws IllegalStateException through
         * error.
         */
        fun from(calendar: Calendar): Month = when (val month = calendar.get(Calendar.MONTH)) {
            0 -> JAN
            1 -> FEB
            2 -> MAR
            3 -> APR
            4 -> MAY
            5 -> JUN
            6 -> JUL
            7 -> AUG
            8 -> SEP
            9 -> OCT
            10 -> NOV
            11 -> DEC
            else -> error("not correct number month = $month")
        }
    }
}
