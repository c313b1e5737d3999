/*
 * Holds a stored migration version number together with its table name.
 */
package org.belrelix.wtplant.database.model

data class MigrationVersionDb(
    val id: Int,
    val version: Int
) {
    companion object {
        const val TABLE_NAME = "MigrationVersionDb"
    }
}
