/*
 * Holds one useful-tips content row and the SQL that creates its table; rows are unique per
 * contentId and ref pair.
 */
package org.belrelix.wtplant.database.model.content

data class UsefulTipsContentDb(
    val contentId: String,
    val ref: String,
    val dataContent: String
) {
    companion object {
        const val TABLE_NAME = "UsefulTipsContentDb"
        /**
         * IF NOT EXISTS leaves an existing table untouched.
         */
        const val TABLE_QUERY_CREATED =
            "CREATE TABLE IF NOT EXISTS $TABLE_NAME (" +
            "`contentId` TEXT NOT NULL, " +
            "`ref` TEXT NOT NULL, " +
            "`dataContent` TEXT NOT NULL, " +
            "PRIMARY KEY(`contentId`, `ref`))"
    }
}
