/*
 * Holds one survey content row and the SQL that creates its table, keyed on contentId and ref
 * together.
 */
package org.belrelix.wtplant.database.model.content

data class SurveyContentDb(
    val contentId: String,
    val ref: String,
    val dataContent: String,
    val selectedAnswerId: String?
) {
    companion object {
        const val TABLE_NAME = "SurveyContentDb"
        /**
         * selectedAnswerId is the one nullable column, matching the nullable property.
         */
        const val TABLE_QUERY_CREATED =
            "CREATE TABLE IF NOT EXISTS $TABLE_NAME (" +
                "`contentId` TEXT NOT NULL, " +
                "`ref` TEXT NOT NULL, " +
                "`dataContent` TEXT NOT NULL, " +
                "`selectedAnswerId` TEXT, " +
                "PRIMARY KEY(`contentId`, `ref`))"
    }
}
