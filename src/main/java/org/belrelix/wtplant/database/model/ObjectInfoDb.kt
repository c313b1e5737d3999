/*
 * Describes cached object information keyed by server object id, with its table name and creation
 * SQL.
 */
package org.belrelix.wtplant.database.model

data class ObjectInfoDb(
    val serverObjectId: String,
    val ref: String,
    val urlInfo: String?,
    val content: String?,
    val article: String?,
    val genus: String?,
    val loadTimeStamp: Long
) {
    companion object {
        const val TABLE_NAME = "ObjectInfoDb"

        /**
         * IF NOT EXISTS leaves an existing table untouched; the serverObjectId primary key allows
         * one row per id.
         */
        const val TABLE_QUERY_CREATED = "CREATE TABLE IF NOT EXISTS $TABLE_NAME (" +
                "`serverObjectId` TEXT NOT NULL, " +
                "`ref` TEXT NOT NULL, " +
                "`urlInfo` TEXT, " +
                "`content` TEXT, " +
                "`article` TEXT, " +
                "`genus` TEXT, " +
                "PRIMARY KEY(`serverObjectId`))"
    }
}
