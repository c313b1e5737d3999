/*
 * Models the cells of a watering calendar as a closed set of types: a season header with its name
 * and colour, or a month cell. Every month cell carries a CellContent (month and value texts) and
 * a CellStyle (divider and background colours). The in-season variants add a text style and a
 * MonthPosition, and the current month has its own subtype.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering.model

import org.belrelix.wtplant.app.view.util.TextUi

sealed class WateringCalendarCellUi {
    data class SeasonHeader(
        val seasonName: TextUi,
        val headerColor: Int,
    ) : WateringCalendarCellUi()

    /**
     * Content and cellStyle are abstract here, so callers can read them from any month cell
     * without matching the subtype.
     */
    sealed class WateringMonth : WateringCalendarCellUi() {
        abstract val content: CellContent
        abstract val cellStyle: CellStyle

        data class Month(
            override val content: CellContent,
            override val cellStyle: CellStyle,
        ) : WateringMonth()

        data class MonthInSeason(
            override val content: CellContent,
            override val cellStyle: CellStyle,
            val contentStyle: CellContentStyle,
            val positionInCalendar: MonthPosition,
        ) : WateringMonth()

        data class CurrentMonthInSeason(
            override val content: CellContent,
            override val cellStyle: CellStyle,
            val contentStyle: CellContentStyle,
            val positionInCalendar: MonthPosition,
        ) : WateringMonth()
    }

    /**
     * The subtype alone tells whether a value is set, since both carry the same two texts.
     */
    sealed class CellContent {
        abstract val month: TextUi
        abstract val value: TextUi

        data class ValueEmpty(
            override val month: TextUi,
            override val value: TextUi,
        ) : CellContent()

        data class ValueSet(
            override val month: TextUi,
            override val value: TextUi,
        ) : CellContent()
    }

    /**
     * Data objects give exactly three position values.
     */
    sealed class MonthPosition {
        data object Top : MonthPosition()

        data object Center : MonthPosition()

        data object Bottom : MonthPosition()
    }

    data class CellStyle(
        val dividerColorRes: Int,
        val bgColorRes: Int,
    )

    data class CellContentStyle(
        val textColor: Int,
        val textBackground: Int,
    )
}
