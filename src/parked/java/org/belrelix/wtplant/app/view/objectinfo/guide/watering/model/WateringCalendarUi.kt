/*
 * Models a watering calendar as closed sets of UI states: season headers and month cells, where
 * in-season cells (current or not) also carry a content style and a calendar position. Sealed
 * types let a `when` over them be exhaustive.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering.model

import org.belrelix.wtplant.app.view.objectinfo.guide.watering.ObjectInfoV21WateringViewModel
import org.belrelix.wtplant.app.view.util.TextUi

sealed class WateringCalendarUi {
    data class CellStyle(
            val dividerColorRes: Int,
            val bgColorRes: Int,
    )

    data class ContentStyle(
            val textColor: Int,
            val textBackground: Int
    )

    /**
     * ValueSet and ValueEmpty hold the same two fields, so which case applies is told only by the
     * subtype, not by the text.
     */
    sealed class Content(
            open val month: TextUi,
            open val value: TextUi,
    ) {
        data class ValueSet(
                override val month: TextUi,
                override val value: TextUi,
        ) : Content(month, value)

        data class ValueEmpty(
                override val month: TextUi,
                override val value: TextUi,
        ) : Content(month, value)
    }

    /**
     * Every month cell exposes content and cellStyle here, so code needing only those can ignore
     * the subtype.
     */
    sealed class WateringMonth(
            open val content: Content,
            open val cellStyle: CellStyle,
    ) : WateringCalendarUi() {

        data class MonthInSeason(
                override val content: Content,
                override val cellStyle: CellStyle,
                val contentStyle: ContentStyle,
                val positionInCalendar: ObjectInfoV21WateringViewModel.Position
        ) : WateringMonth(content, cellStyle)

        data class CurrentMonthInSeason(
                override val content: Content,
                override val cellStyle: CellStyle,
                val contentStyle: ContentStyle,
                val positionInCalendar: ObjectInfoV21WateringViewModel.Position
        ) : WateringMonth(content, cellStyle)

        /**
         * Unlike the in-season variants, carries no content style or calendar position.
         */
        data class Month(
                override val content: Content,
                override val cellStyle: CellStyle,
        ) : WateringMonth(content, cellStyle)
    }

    data class SeasonHeader(
            val seasonName: TextUi,
            val headerColor: Int
    ) : WateringCalendarUi()
}
