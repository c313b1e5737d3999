/*
 * Splits the twelve months into four three-month seasons and swaps the season labels for the
 * southern hemisphere.
 */
package org.belrelix.wtplant.app.data.datasources.model

import org.belrelix.wtplant.app.data.datasources.model.Month.*

sealed class Season {
    abstract val months: List<Month>

    data class Winter(override val months: List<Month>) : Season()
    data class Fall(override val months: List<Month>) : Season()
    data class Spring(override val months: List<Month>) : Season()
    data class Summer(override val months: List<Month>) : Season()

    companion object {
        // Both branches return the same month blocks in the same order, starting with DEC to FEB,
        // and only the labels change: JUL is in Summer when the flag is false and in Winter when
        // it is true.
        fun getSeasons(isSouthernSeasons: Boolean): List<Season> {
            return if (isSouthernSeasons) {
                listOf(
                    Summer(listOf(DEC, JAN, FEB)),
                    Fall(listOf(MAR, APR, MAY)),
                    Winter(listOf(JUN, JUL, AUG)),
                    Spring(listOf(SEP, OCT, NOV)),
                )
            } else {
                listOf(
                    Winter(listOf(DEC, JAN, FEB)),
                    Spring(listOf(MAR, APR, MAY)),
                    Summer(listOf(JUN, JUL, AUG)),
                    Fall(listOf(SEP, OCT, NOV)),
                )
            }
        }
    }
}
