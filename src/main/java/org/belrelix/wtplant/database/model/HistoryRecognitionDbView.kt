/*
 * Room database view over the history table that exposes each row's columns under the entity's
 * names, plus an optional embedded DynamicDataDb. The annotation and the raw CREATE VIEW string
 * both use one select constant.
 */
package org.belrelix.wtplant.database.model

import androidx.room.DatabaseView
import androidx.room.Embedded

@DatabaseView(
    value = HistoryRecognitionDbView.VIEW_QUERY_SELECT,
    viewName = HistoryRecognitionDbView.VIEW_TABLE_NAME
)
data class HistoryRecognitionDbView(
    val trackingId: String,
    val serverImagePre: String,
    val serverImageRaw: String?,
    val identificationResults: String?,
    val diagnosingResults: String?,
    val category: CategoryDb,
    val diagnose: Boolean,
    val firstElementServerObjectId: String,
    @Embedded
    val dynamicDataDb: DynamicDataDb?
) {
    companion object {
        const val VIEW_TABLE_NAME = "HistoryRecognitionDbView"
        /**
         * trackingId is qualified with the table name and aliased back, so the result column
         * matches the property name.
         */
        const val VIEW_QUERY_SELECT = "SELECT HistoryRecognitionDb.trackingId as trackingId, serverImagePre, serverImageRaw, identificationResults, diagnosingResults, category, diagnose, firstElementServerObjectId FROM HistoryRecognitionDb"
        /**
         * Building this from the select constant keeps the raw statement identical to the
         * annotation's view.
         */
        const val VIEW_QUERY_CREATE = "CREATE VIEW `HistoryRecognitionDbView` AS $VIEW_QUERY_SELECT"
    }
}
