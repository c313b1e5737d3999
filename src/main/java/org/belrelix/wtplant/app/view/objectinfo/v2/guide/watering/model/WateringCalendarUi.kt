/*
 * Models the cells of a watering calendar as a sealed hierarchy of season header rows and month
 * cells. Every month cell carries nullable content and cell style. The two in-season variants also
 * carry a content style, while a plain Month does not. Content tells a month with a value from one
 * without. The style classes hold color and drawable values as plain ints.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.watering.model

import org.belrelix.wtplant.app.view.util.TextUi

sealed class WateringCalendarUi {

    data class SeasonHeader(
        val seasonName: TextUi?,
        val headerColor: Int,
    ) : WateringCalendarUi()

    sealed class WateringMonth(
        open val content: Content?,
        open val cellStyle: CellStyle?,
    ) : WateringCalendarUi() {

        data class MonthInSeason(
            override val content: Content?,
            override val cellStyle: CellStyle?,
            val contentStyle: ContentStyle?,
        ) : WateringMonth(content, cellStyle)

        /**
         * Has the same fields as MonthInSeason, so only the type marks the current month, and a
         * when over WateringMonth must name it separately.
         */
        data class CurrentMonthInSeason(
            override val content: Content?,
            override val cellStyle: CellStyle?,
            val contentStyle: ContentStyle?,
        ) : WateringMonth(content, cellStyle)

        data class Month(
            override val content: Content?,
            override val cellStyle: CellStyle?,
        ) : WateringMonth(content, cellStyle)
    }

    sealed class Content(
        open val month: TextUi?,
        open val value: TextUi?,
    ) {

        data class ValueSet(
            override val month: TextUi?,
            override val value: TextUi?,
        ) : Content(month, value)

        /**
         * Still holds a nullable value like ValueSet, so the subtype, not a null check, is what
         * separates the two.
         */
        data class ValueEmpty(
            override val month: TextUi?,
            override val value: TextUi?,
        ) : Content(month, value)
    }

    data class ContentStyle(
        val textColor: Int,
        val textBackground: Int,
    )

    data class CellStyle(
        val bgDividerColorRes: Int,
        val bgColorRes: Int,
        val bgDrawableRes: Int,
    )
}
